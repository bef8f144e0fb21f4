/*
 * Tests the rewards leaderboard screen: the list matches the backend's `rewards` array, and typing
 * in the search box narrows it by name. The second test makes the rewards endpoint fail, with no
 * mobile radio, and expects a toast instead of a crash. Both tests start the app and sign in
 * first.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllRewardsActivityTest {
    @Test
    public void showsTheLeaderboardAndTheSearchBoxFiltersItByName() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        // The expected board is read straight from the backend, so the counts and names compared
        // below follow its current data.
        JSONArray board = new JSONObject(TestSupport.get("api/sinhalastickers/rewards")).getJSONArray("rewards");
        AllRewardsActivity activity = Robolectric.buildActivity(AllRewardsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.userRewardsRv);
        // The adapter is attached only after the request answers, hence the poll.
        TestSupport.runUntil(() -> list.getAdapter() != null);
        AdapterRewards adapter = (AdapterRewards) list.getAdapter();
        assertEquals(board.length(), adapter.getItemCount());
        assertEquals(board.getJSONObject(0).getString("name"), adapter.rewardsList.get(0).getName());

        String name = board.getJSONObject(1).getString("name");
        EditText search = activity.findViewById(R.id.searchUserEt);
        // The upper-cased name must still match, so the filter ignores case.
        search.setText(name.toUpperCase());
        TestSupport.runUntil(() -> adapter.getItemCount() == 1);
        assertEquals(name, adapter.rewardsList.get(0).getName());
        // The filtered entry keeps rank 2, its place on the full board, instead of being
        // renumbered to 1.
        assertEquals(2, adapter.rewardsList.get(0).getRank());
        // Clearing the search must restore every entry.
        search.setText("");
        TestSupport.runUntil(() -> adapter.getItemCount() == board.length());
        assertEquals(board.length(), adapter.getItemCount());
    }

    @Test
    public void anErrorAnswerIsToldAlsoOnAWifiOnlyDevice() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        TestSupport.noMobileRadio();
        // Only the rewards endpoint is made to fail, and the `finally` block stops that server
        // even when the assertion fails.
        HttpServer down = TestSupport.failingBackend("rewards");
        try {
            Robolectric.buildActivity(AllRewardsActivity.class).setup();
            TestSupport.runUntil(() -> ShadowToast.showedToast("Connection not stable !"));
            assertTrue(ShadowToast.showedToast("Connection not stable !"));
        } finally {
            down.stop(0);
        }
    }
}
