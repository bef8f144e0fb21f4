/*
 * A Robolectric test walks the favourites screen against a running backend: it loads the saved
 * numbers, sends a reload from the first one, and deletes it. Around each action it reads the
 * backend through TestSupport's HTTP helpers (get, balance), so the screen's figures and the
 * stored records can be compared. A first pass runs with no mobile radio and a failing reload
 * endpoint to check the error toast and the coin rule. The server is then stopped and BASE_URL
 * written back before the real pass. Balances and reload rows persist in the backend, so checks
 * compare against values read just before the action.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Favorite;

import static com.braneto.sinhalastickersforwhatsapp.TestSupport.UID;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.balance;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.nextStarted;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.popupText;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.get;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads.MainReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class FavoriteActivityTest {
    /**
     * User record whose balance the screen shows and the reload spends.
     */
    private static final String USER = "api/sinhalastickers/user/show/" + UID;
    /**
     * Provider balance, which a successful reload reduces by the same amount as the user's.
     */
    private static final String PROVIDER = "api/sinhalastickers/reload/balance";

    @Test
    public void listsTheFavouritesReloadsFromOneAndDeletesItAlsoWithoutAMobileRadio() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        TestSupport.noMobileRadio();
        HttpServer down = TestSupport.failingBackend("reload/send");
        try {
            FavoriteActivity failing = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
            // Waits until both balances are loaded and at least one row is laid out; clicking
            // earlier would find an empty list or an adapter without balances.
            runUntil(() -> failing.favoriteAdapter != null && failing.favoriteAdapter.myBal > 0
                    && failing.favoriteAdapter.ApiBalance > 0 && failing.favorite_recyclerView.getChildCount() > 0);
            failing.favorite_recyclerView.getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.verifyBtn).performClick();
            runUntil(() -> ShadowToast.showedToast("Connection not stable !"));
            assertTrue(ShadowToast.showedToast("Connection not stable !"));
            // Coin rule read from the adapter: amounts 300, 400, 1000, 1500, 2000 and 2001 give
            // 10, 10, 20, 40, 50 and 100 coins.
            assertEquals("10 10 20 40 50 100", TestSupport.coins(failing.favoriteAdapter, 300, 400, 1000, 1500, 2000, 2001));
        } finally {
            down.stop(0);
            // Writing BASE_URL back to TestSupport.BASE points the app at the normal backend again
            // for the rest of the test.
            RuntimeEnvironment.getApplication().getSharedPreferences("REMOTE_DATA", 0).edit().putString("BASE_URL", TestSupport.BASE).commit();
        }
        // Balances read before the reload so the later checks can subtract the 50 sent.
        int user = balance(USER), provider = balance(PROVIDER);
        JSONArray saved = new JSONObject(get("api/sinhalastickers/favorite/view/" + UID)).getJSONArray("favorites");
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        runUntil(() -> activity.favoriteAdapter != null && activity.favoriteAdapter.myBal > 0
                && activity.favoriteAdapter.ApiBalance > 0 && activity.favorite_recyclerView.getChildCount() > 0);
        assertEquals(saved.length(), activity.favoriteAdapter.getItemCount());
        assertEquals("" + user, activity.amountTv.getText().toString());
        FavoriteModel favourite = activity.favoriteAdapter.favoriteModelList.get(0);
        View row = activity.favorite_recyclerView.getChildAt(0);
        assertEquals(saved.getJSONObject(0).getString("number"), ((TextView) row.findViewById(R.id.numberTv)).getText().toString());

        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText amount = dialog.findViewById(R.id.amountEt);
        // The dialog's amount field starts with the amount saved for that favourite; the test then
        // overrides it with 50.
        assertEquals("" + favourite.getAmount(), amount.getText().toString());
        amount.setText("50");
        dialog.findViewById(R.id.verifyBtn).performClick();
        runUntil(() -> popupText().contains("coins"));
        // A 50 reload wins 10 coins.
        assertEquals("Congratulations !\nYou won 10 coins", popupText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dismissBtn).performClick();
        // Dismissing the popup reopens the reload screen, carrying the favourite's number in the
        // number extra.
        Intent reopened = nextStarted();
        assertEquals(MainReloadActivity.class.getName() + " " + favourite.getNumber(),
                reopened.getComponent().getClassName() + " " + reopened.getStringExtra("number"));
        assertEquals(user - 50, balance(USER));
        assertEquals(provider - 50, balance(PROVIDER));
        JSONArray reloads = new JSONObject(get("api/sinhalastickers/reload/view/" + UID)).getJSONArray("reloads");
        // The last row of the reload list is taken as the newest, the one this test just sent.
        JSONObject newest = reloads.getJSONObject(reloads.length() - 1);
        assertEquals("50 " + favourite.getNumber() + " SUCCESS", newest.getInt("amount") + " " + newest.getString("phone") + " " + newest.getString("status"));

        row.findViewById(R.id.delete).performClick();
        // The delete only goes through after the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> ShadowToast.showedToast("Number deleted"));
        assertEquals(FavoriteActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Deletion is checked on the backend; the trailing comma keeps an id of 1 from matching an
        // id of 12.
        assertFalse(get("api/sinhalastickers/favorite/view/" + UID).contains("\"id\":" + favourite.getId() + ","));
    }



}
