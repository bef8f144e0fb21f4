/*
 * Robolectric tests for the gift reload screen, run against the backend that TestSupport starts
 * and signs into before each test. A gift goes through a dialog wizard: amount and phone, then
 * sender and receiver names, then a language that fills a message template, and a final step that
 * sends the reload and the message. Fields such as myBal, ApiBalance and selectLanguage are read
 * with ReflectionHelpers to tell when asynchronous loads have finished. Tests compare user and
 * provider balances and the newest stored reload before and after a gift, and stop each failing
 * backend in a finally block.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities;

import static com.braneto.sinhalastickersforwhatsapp.TestSupport.UID;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.balance;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.nextStarted;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.popupText;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.get;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GiftReloadActivityTest {
    private static final String USER = "api/sinhalastickers/user/show/" + UID;
    private static final String PROVIDER = "api/sinhalastickers/reload/balance";

    /**
     * Screen opened before each test, already showing its balance.
     */
    private GiftReloadActivity activity;

    @Before
    public void open() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        activity = Robolectric.buildActivity(GiftReloadActivity.class).setup().get();
        // The screen counts as ready only when the credits text ends in " LKR" and ApiBalance has
        // loaded above zero.
        runUntil(() -> ((TextView) activity.findViewById(R.id.creditsTv)).getText().toString().endsWith(" LKR")
                && (double) ReflectionHelpers.getField(activity, "ApiBalance") > 0);
    }

    @Test
    public void giftReloadIsStoredAndSendsItsMessage() throws Exception {
        int user = balance(USER), provider = balance(PROVIDER);
        Dialog wizard = wizard(activity);
        TextView message = wizard.findViewById(R.id.msgTemplateTv);
        // The template joins both names and the amount as Rs.100/=; the double spaces are part of
        // the expected text.
        assertTrue(message.getText().toString().startsWith("Hi  Kamal,\nI have sent  Rs.100/= reload for you. \nI'm Nimal"));
        wizard.findViewById(R.id.nextFinalStageLayout).performClick();
        // Both the coin popup and the message toast must appear, since the final step both records
        // the reload and sends the message.
        runUntil(() -> popupText().contains("coins") && ShadowToast.showedToast("Successfully Send Message"));
        assertEquals("Successfully Gifted !\nAnd you won 10 coins", popupText());
        assertTrue(ShadowToast.showedToast("Successfully Send Message"));
        // A 100 gift takes 100 from the user balance and 100 from the provider balance.
        assertEquals(user - 100, balance(USER));
        assertEquals(provider - 100, balance(PROVIDER));
        JSONArray reloads = new JSONObject(get("api/sinhalastickers/reload/view/" + UID)).getJSONArray("reloads");
        JSONObject newest = reloads.getJSONObject(reloads.length() - 1);
        assertEquals("100 0771234567 SUCCESS", newest.getInt("amount") + " " + newest.getString("phone") + " " + newest.getString("status"));
    }

    @Test
    public void errorAnswersAreToldNotCrashedAndGiftsEarnCoinsByTheirAmount() throws Exception {
        // Coins by gift amount: 300, 400, 1000, 1500, 2000 and 2001 give 10, 10, 20, 40, 50 and
        // 100.
        assertEquals("10 10 20 40 50 100", TestSupport.coins(activity, 300, 400, 1000, 1500, 2000, 2001));
        HttpServer down = TestSupport.failingBackend("user/show");
        try {
            // Opening the screen is enough here: its balance load hits the failing user/show path
            // and must end in a toast.
            Robolectric.buildActivity(GiftReloadActivity.class).setup();
            runUntil(() -> ShadowToast.showedToast("Connection not stable.."));
            assertTrue(ShadowToast.showedToast("Connection not stable.."));
        } finally {
            down.stop(0);
        }
        down = TestSupport.failingBackend("reload/send");
        try {
            GiftReloadActivity failing = Robolectric.buildActivity(GiftReloadActivity.class).setup().get();
            // The wizard is run only once both balances are loaded, as in the setup method.
            runUntil(() -> (int) ReflectionHelpers.getField(failing, "myBal") > 0 && (double) ReflectionHelpers.getField(failing, "ApiBalance") > 0);
            // Clears the toast from the first part so the next check only matches a toast from the
            // failed send.
            ShadowToast.reset();
            wizard(failing).findViewById(R.id.nextFinalStageLayout).performClick();
            runUntil(() -> ShadowToast.showedToast("Connection not stable.."));
            assertTrue(ShadowToast.showedToast("Connection not stable.."));
        } finally {
            down.stop(0);
        }
    }

    /** Fills the gift wizard with 100 LKR to 0771234567, Nimal to Kamal, up to its message. */
    private static Dialog wizard(GiftReloadActivity activity) throws InterruptedException {
        activity.findViewById(R.id.customValueTv).performClick();
        Dialog wizard = ShadowDialog.getLatestDialog();
        ((EditText) wizard.findViewById(R.id.amountET)).setText("100");
        ((EditText) wizard.findViewById(R.id.phone)).setText("0771234567");
        wizard.findViewById(R.id.nextPhone).performClick();
        ((EditText) wizard.findViewById(R.id.senderNameEt)).setText("Nimal");
        ((EditText) wizard.findViewById(R.id.receiverNameEt)).setText("Kamal");
        // Waits for selectLanguage to be set before the language step is tapped.
        runUntil(() -> ReflectionHelpers.getField(activity, "selectLanguage") != null);
        wizard.findViewById(R.id.nextSelectLanguageLayout).performClick();
        TextView message = wizard.findViewById(R.id.msgTemplateTv);
        // The template text is filled after the language step, so the helper returns only once it
        // has text.
        runUntil(() -> message.getText().length() > 0);
        return wizard;
    }

    @Test
    public void giftBelowTheFloorOrBeyondTheBalanceIsRefused() throws Exception {
        int user = balance(USER);
        activity.findViewById(R.id.customValueTv).performClick();
        Dialog wizard = ShadowDialog.getLatestDialog();
        ((EditText) wizard.findViewById(R.id.amountET)).setText("99");
        ((EditText) wizard.findViewById(R.id.phone)).setText("0771234567");
        wizard.findViewById(R.id.nextPhone).performClick();
        // 99 is below the floor of 100, so next shows a toast and the wizard stays on its first
        // step with the language layout still hidden.
        assertEquals("Enter Amount Up 100", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, wizard.findViewById(R.id.selectLanguageLayout).getVisibility());
        // The rest runs only when the balance is below 2003; otherwise JUnit skips it instead of
        // failing.
        assumeTrue(user < 2003);
        activity.findViewById(R.id.gift_2000Tv).performClick();
        // A 2000 gift beyond the balance shows a popup quoting the current balance.
        assertEquals("Whoops !\nYour balance " + user + " LKR \nnot enough this transaction.", popupText());
        ShadowDialog.getLatestDialog().findViewById(R.id.YesBtn).performClick();
        // Yes in that popup opens the profile screen.
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
    }



}
