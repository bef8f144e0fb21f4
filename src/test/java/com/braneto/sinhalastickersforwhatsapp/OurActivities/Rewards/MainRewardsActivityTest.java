/*
 * Tests the rewards screen against the backend. It checks the coins, the LKR value, the rank and
 * the claims shown, the rewarded ad's coins, claiming at and below the minimum, and the links to
 * the leaderboard and documentation. The tests read expected values directly from the reward
 * endpoints. They steer the screen through the `REMOTE_DATA` preferences that hold the coin rate,
 * the claim minimum and the claim switch. `open` waits until the screen shows a given coin count,
 * so each test passes the count it read beforehand.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;
import com.sun.net.httpserver.HttpServer;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainRewardsActivityTest {
    private static final String REWARD = "api/sinhalastickers/reward/";
    /**
     * These are the app's `REMOTE_DATA` preferences; tests read settings from them and overwrite
     * some before opening the screen.
     */
    private SharedPreferences remote;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        remote = RuntimeEnvironment.getApplication().getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
    }

    /**
     * Failures are rethrown as `AssertionError`, an unchecked error, so `coins()` and `claims()`
     * can be used inside `runUntil` lambdas.
     */
    private static JSONObject read(String path) {
        try {
            return new JSONObject(TestSupport.get(REWARD + path + "/" + TestSupport.UID));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static int coins() {
        // The coins shown on screen come from the reward's `temp_points` field.
        return read("view").optJSONObject("reward").optInt("temp_points");
    }

    private static int claims() {
        return read("claims").optJSONArray("claims").length();
    }

    /** Opens the screen and waits until it shows the coins it read. */
    private static MainRewardsActivity open(int coins) throws Exception {
        MainRewardsActivity activity = Robolectric.buildActivity(MainRewardsActivity.class).setup().get();
        TextView points = activity.findViewById(R.id.points);
        // The screen loads coins asynchronously, so the helper polls until the text equals the
        // expected count.
        TestSupport.runUntil(() -> points.getText().toString().equals("" + coins));
        return activity;
    }

    private static String popUp() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The helper returns an empty string when no dialog is showing, so polling for popup text
        // never fails on a missing dialog.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.messageTextTv)).getText().toString() : "";
    }

    private static Intent started(Class<?> type) {
        // The loop drains started intents until one targets the given class; the ones before it
        // are discarded, and null means none matched.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(type.getName())) return i;
        }
        return null;
    }

    @Test
    public void showsCoinsRankAndClaimsFromTheirEndpoints() throws Exception {
        int coins = coins();
        JSONObject rank = read("rank");
        int claims = claims();
        MainRewardsActivity activity = open(coins);
        RecyclerView claimsRv = activity.findViewById(R.id.userClaimRv);
        TestSupport.runUntil(() -> claimsRv.getAdapter() != null);
        assertEquals("" + coins, ((TextView) activity.findViewById(R.id.points)).getText().toString());
        double rate = Double.parseDouble(remote.getString("COIN_RATE", ""));
        // The LKR value is coins times the coin rate, formatted with at most two decimals; for
        // example, a rate of 0.1 and 123 coins give "12.3 LKR".
        assertEquals(new DecimalFormat("#.##").format(rate * coins) + " LKR", ((TextView) activity.findViewById(R.id.lkrTv)).getText().toString());
        assertEquals("Your rank : " + rank.getInt("rank"), ((TextView) activity.findViewById(R.id.yourRankTv)).getText().toString());
        assertEquals(claims, claimsRv.getAdapter().getItemCount());
    }

    @Test
    public void theRewardedAdAddsItsPointsThroughRewardUpdate() throws Exception {
        int before = coins();
        View watch = open(before).findViewById(R.id.watch_and_get_rewards);
        // The watch button is enabled asynchronously, so the click waits for it.
        TestSupport.runUntil(watch::isEnabled);
        watch.performClick();
        TestSupport.runUntil(() -> popUp().startsWith("Congratulations"));
        // Stripping every non-digit leaves the coins won; for example, "Congratulations ! \nwon 5
        // coins " gives 5.
        int won = Integer.parseInt(popUp().replaceAll("\\D", ""));
        assertEquals("Congratulations ! \nwon " + won + " coins ", popUp());
        // The stored coins must rise by at least the amount won.
        TestSupport.runUntil(() -> coins() >= before + won);
        assertTrue(coins() >= before + won);
    }

    @Test
    public void aClaimIsStoredWhenThePointsReachTheMinimum() throws Exception {
        int least = Integer.parseInt(remote.getString("AT_LEAST_TO_CLAIM", ""));
        if (coins() < least) {
            // When the coins are below the minimum, the shortfall is added through
            // `RewardsUpdate`; for example, a minimum of 100 with 40 coins posts 60.
            ApiUtils.getAPIService(TestSupport.BASE).RewardsUpdate(TestSupport.UID, Map.of("points", "" + (least - coins()))).execute();
        }
        int before = coins();
        int claims = claims();
        open(before).findViewById(R.id.claim_and_get_money).performClick();
        // The claim goes through only after the confirmation dialog's Yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.YesBtn).performClick();
        TestSupport.runUntil(() -> popUp().contains("Successfully Claim"));
        assertEquals(claims + 1, claims());
        // A successful claim adds one claim and lowers the coins.
        assertTrue(coins() < before);
    }

    @Test
    public void noClaimBelowTheMinimumNorWhenTheSettingsDisableIt() throws Exception {
        int before = coins();
        // Setting the minimum one above the current coins makes the claim fall just short.
        remote.edit().putString("AT_LEAST_TO_CLAIM", "" + (before + 1)).commit();
        open(before).findViewById(R.id.claim_and_get_money).performClick();
        assertEquals("Whoops !\nNeed coin balance \nGreater than " + (before + 1) + " to claim", popUp());

        // With the claim switch off, a freshly opened screen shows the claim button disabled.
        remote.edit().putBoolean("CLAIM_BTN_IS_ENABLE", false).commit();
        assertFalse(open(before).findViewById(R.id.claim_and_get_money).isEnabled());
    }

    @Test
    public void leaderboardAndDocumentationOpenFromTheScreen() throws Exception {
        MainRewardsActivity activity = open(coins());
        activity.findViewById(R.id.rewardsListBtn).performClick();
        assertNotNull(started(AllRewardsActivity.class));
        activity.findViewById(R.id.rewardsDocumentationIv).performClick();
        Intent docs = started(RewardsDocumentationActivity.class);
        // The documentation screen is built from the intent the rewards screen started.
        RewardsDocumentationActivity documentation = Robolectric.buildActivity(RewardsDocumentationActivity.class, docs).setup().get();
        documentation.findViewById(R.id.backBtn).performClick();
        // Back from the documentation starts the rewards screen and finishes the documentation
        // screen.
        assertNotNull(started(MainRewardsActivity.class));
        assertTrue(documentation.isFinishing());
    }

    @Test
    public void anErrorAnswerIsToldNotCrashed() throws Exception {
        HttpServer down = TestSupport.failingBackend("reward/view");
        try {
            // The screen is set up while `reward/view` answers with errors, and the failure must
            // be reported by a toast.
            Robolectric.buildActivity(MainRewardsActivity.class).setup();
            TestSupport.runUntil(() -> ShadowToast.showedToast("Connection not stable !"));
            assertTrue(ShadowToast.showedToast("Connection not stable !"));
        } finally {
            down.stop(0);
        }
    }
}
