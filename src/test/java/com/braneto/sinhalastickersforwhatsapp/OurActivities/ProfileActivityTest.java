/*
 * Robolectric tests for the profile screen, run against the backend that TestSupport starts and
 * signs into before each test. They cover the balance and name shown from user/show, renaming
 * through a dialog, logout through the splash screen, the three history lists, and top-up, which
 * opens a PayHere payment or, when the backend answers with country GB, BillingActivity. Payment
 * results come back through shadowOf(profile).receiveResult, so each test decides what the payment
 * screen answers. Backend state is compared before and after each action, the rename test puts the
 * old name back, and failing or fake servers are stopped in finally blocks.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities;

import static com.braneto.sinhalastickersforwhatsapp.TestSupport.UID;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.get;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;
import com.braneto.sinhalastickersforwhatsapp.ui.SplashActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import lk.payhere.androidsdk.PHMainActivity;
import lk.payhere.androidsdk.PHResponse;
import lk.payhere.androidsdk.model.StatusResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Prefix of every backend path these tests read.
     */
    private static final String API = "api/sinhalastickers/";

    @Before
    public void signedIn() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
    }

    /**
     * Builds the screen and waits for the credits text to end in " LKR", the sign that the user
     * record has loaded.
     */
    private static ProfileActivity open() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView credits = profile.findViewById(R.id.credits);
        runUntil(() -> credits.getText().toString().endsWith(" LKR"));
        return profile;
    }

    private static JSONObject user() throws Exception {
        return new JSONObject(get(API + "user/show/" + UID));
    }

    @Test
    public void showsBalanceAndNameFromTheBackend() throws Exception {
        JSONObject user = user();
        ProfileActivity profile = open();
        // The balance is shown as the integer followed by " LKR".
        assertEquals(user.getInt("balance") + " LKR", ((TextView) profile.findViewById(R.id.credits)).getText().toString());
        assertEquals(user.getString("name"), ((TextView) profile.findViewById(R.id.nameTv)).getText().toString());
    }

    @Test
    public void editsTheNameThroughTheDialog() throws Exception {
        String name = user().getString("name");
        ProfileActivity profile = open();
        TextView nameTv = profile.findViewById(R.id.nameTv);
        // An empty name is refused with a toast and the shown name stays as it was.
        setName(profile, "");
        assertEquals("Please Enter Name !", ShadowToast.getTextOfLatestToast());
        assertEquals(name, nameTv.getText().toString());

        setName(profile, "Nimal Edited");
        runUntil(() -> nameTv.getText().toString().equals("Nimal Edited"));
        // The new name is checked on the backend, not only on screen.
        assertEquals("Nimal Edited", user().getString("name"));
        assertEquals("User Name Updated !", ShadowToast.getTextOfLatestToast());
        // The original name is written back so other tests still see the backend's value.
        setName(profile, name);
        runUntil(() -> nameTv.getText().toString().equals(name));
    }

    /**
     * Opens the rename dialog, types the name and presses update; checking the outcome is left to
     * the caller.
     */
    private static void setName(ProfileActivity profile, String name) {
        profile.findViewById(R.id.editNameIv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nameEt)).setText(name);
        dialog.findViewById(R.id.updateBtn).performClick();
    }

    @Test
    public void logoutSignsOutAndReturnsToTheDashboardThroughSplash() throws Exception {
        ProfileActivity profile = open();
        profile.findViewById(R.id.logoutBtn).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the confirm button's work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Besides signing out of Firebase, logout stores LOGGED as "FALSE" in PrefManager.
        assertEquals("FALSE", profile.getSharedPreferences("PrefManager", Context.MODE_PRIVATE).getString("LOGGED", ""));

        Intent splash = shadowOf(profile).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash screen is built from the captured intent and polled until it starts the next
        // screen, expected to be the dashboard for a signed-out user.
        Activity started = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(started).getNextStartedActivity()) != null);
        assertEquals(DashboardActivity.class.getName(), next[0].getComponent().getClassName());
        // Passing through splash does not sign the user back in.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void historyListsShowTheBackendsRowsNewestFirst() throws Exception {
        ProfileActivity profile = open();
        RecyclerView reloads = profile.findViewById(R.id.reloads_recyclerView);
        runUntil(() -> reloads.getAdapter() != null);
        // Each tab's list is checked against its backend path, array name and the field its first
        // row labels, for example reload/view, reloads, phone and "Phone: ".
        assertFirstRow(reloads, "reload/view", "reloads", "phone", "Phone: ");

        profile.findViewById(R.id.sticker_pack).performClick();
        RecyclerView packs = profile.findViewById(R.id.stickerpack_recyclerView);
        runUntil(() -> packs.getAdapter() != null);
        assertFirstRow(packs, "sticker/view", "stickers", "name", "Pack: ");

        profile.findViewById(R.id.topUpHistory).performClick();
        RecyclerView topUps = profile.findViewById(R.id.top_up_history);
        runUntil(() -> topUps.getAdapter() != null);
        assertFirstRow(topUps, "topup/view", "topups", "paymentNo", "Payment No: ");

        profile.findViewById(R.id.reload).performClick();
        // Returning to the reload tab shows that list again and hides the top-up list.
        assertEquals(View.VISIBLE, reloads.getVisibility());
        assertEquals(View.GONE, topUps.getVisibility());
    }

    /** The list holds every row of the backend's answer, the newest (by timestamp) shown first. */
    private static void assertFirstRow(RecyclerView list, String path, String array, String key, String label) throws Exception {
        // Rows come from the backend in the order it returns them, so the newest must be found by
        // timestamp.
        JSONArray rows = new JSONObject(get(API + path + "/" + UID)).getJSONArray(array);
        // Only a strictly greater timestamp replaces the pick, so on a tie the earlier row stays;
        // with timestamps "5", "9", "9" the second row is taken. An empty array fails at
        // getJSONObject(0), and a non-numeric timestamp fails in Long.parseLong.
        JSONObject newest = rows.getJSONObject(0);
        for (int i = 1; i < rows.length(); i++) {
            if (Long.parseLong(rows.getJSONObject(i).getString("timestamp")) > Long.parseLong(newest.getString("timestamp"))) {
                newest = rows.getJSONObject(i);
            }
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(rows.length(), list.getAdapter().getItemCount());
        // measure(0, 0) passes unspecified specs; the fixed layout then gives the list a 1000 by
        // 2000 area so the first holder is bound.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The label and value may sit in one TextView among several, so all the row's text is
        // gathered and searched.
        assertTrue(texts(first).contains(label + newest.getString(key)));
    }

    /**
     * Collects the text of every TextView under a view, depth first, one per line; any other leaf
     * view adds nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Opens the top-up popup, types the amount and presses top-up: the PayHere request started. */
    private static ShadowActivity.IntentForResult topUp(ProfileActivity profile, String amount) throws Exception {
        profile.findViewById(R.id.topUpIv).performClick();
        // The popup may appear after an asynchronous step, so the helper waits until it is
        // showing.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.valueEt)).setText(amount);
        popup.findViewById(R.id.topBtn).performClick();
        // Returns the request the screen started for a result, which the caller answers itself.
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    @Test
    public void unpaidTopUpLeavesTheBalance() throws Exception {
        // User record and top-up list joined into one string, so a change to either shows up in
        // the final comparison.
        String before = get(API + "user/show/" + UID) + get(API + "topup/view/" + UID);
        ProfileActivity profile = open();
        ShadowActivity.IntentForResult pay = topUp(profile, "150");
        assertEquals(PHMainActivity.class.getName(), pay.intent.getComponent().getClassName());

        Activity payHere = Robolectric.buildActivity(PHMainActivity.class, pay.intent).setup().get();
        // The payment activity is built but nothing is paid; its own result code and intent are
        // handed back as the answer.
        shadowOf(profile).receiveResult(pay.intent, shadowOf(payHere).getResultCode(), shadowOf(payHere).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The toast names the amount as a double, 150 becoming LKR 150.0.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("(LKR 150.0) not paid"));
        assertEquals(before, get(API + "user/show/" + UID) + get(API + "topup/view/" + UID));
    }

    @Test
    public void paidTopUpIsStoredCreditedAndEarnsCoins() throws Exception {
        long balance = user().getLong("balance");
        long points = new JSONObject(get(API + "reward/rank/" + UID)).getLong("points");
        ProfileActivity profile = open();
        ShadowActivity.IntentForResult pay = topUp(profile, "150");

        // A success status with a payment number forms the answer the screen reads from the
        // INTENT_EXTRA_RESULT extra.
        StatusResponse paid = new StatusResponse(StatusResponse.STATUS_SUCCESS, "320099887766", "Payment successful");
        Intent answer = new Intent().putExtra("INTENT_EXTRA_RESULT", new PHResponse<>(PHResponse.STATUS_SUCCESS, "Paid", paid));
        shadowOf(profile).receiveResult(pay.intent, Activity.RESULT_OK, answer);
        runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.messageTextTv) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.messageTextTv);
        // A 150 top-up is reported as winning 40 coins.
        assertTrue(message.getText().toString().endsWith("Won 40 Coins."));

        // The credit equals the amount paid, and reward points rise by the same 40 coins.
        assertEquals(balance + 150, user().getLong("balance"));
        assertEquals(points + 40, new JSONObject(get(API + "reward/rank/" + UID)).getLong("points"));
        // The stored top-up carries the payment number from the status response.
        assertTrue(get(API + "topup/view/" + UID).contains("\"paymentNo\":\"320099887766\""));
    }

    @Test
    public void topUpRules() throws Exception {
        ProfileActivity profile = open();
        // With TOP_UP_BTN_DISABLE false the top-up icon only shows a toast; set to true it opens
        // the popup.
        profile.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE).edit().putBoolean("TOP_UP_BTN_DISABLE", false).commit();
        profile.findViewById(R.id.topUpIv).performClick();
        assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());

        profile.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE).edit().putBoolean("TOP_UP_BTN_DISABLE", true).commit();
        profile.findViewById(R.id.topUpIv).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog popup = ShadowDialog.getLatestDialog();
        EditText value = popup.findViewById(R.id.valueEt);
        value.setText("49");
        // The top-up button shows only from 50 upward: 49 hides it, 50 shows it.
        assertEquals(View.GONE, popup.findViewById(R.id.topBtn).getVisibility());
        value.setText("50");
        assertEquals(View.VISIBLE, popup.findViewById(R.id.topBtn).getVisibility());
        value.setText("");
        // An empty field also raises the minimum-amount toast.
        assertEquals("Enter value greater than 50 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backendErrorsAreToldNotCrashed() throws Exception {
        HttpServer down = TestSupport.failingBackend("");
        try {
            // The failing backend is in place before the screen opens, so its first loads fail and
            // must end in a toast.
            Robolectric.buildActivity(ProfileActivity.class).setup();
            runUntil(() -> "Connection not stable..".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Connection not stable..", ShadowToast.getTextOfLatestToast());
        } finally {
            down.stop(0);
        }
    }

    @Test
    public void outsideSriLankaTopUpOpensBillingWhichAnswersUnpaid() throws Exception {
        // Port 0 lets the system choose a free port, read back from getAddress() when BASE_URL is
        // set.
        HttpServer abroad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers with the same country JSON, so whichever lookup the top-up makes sees
        // GB.
        abroad.createContext("/", exchange -> {
            byte[] body = "{\"country\":\"GB\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        abroad.start();
        try {
            RuntimeEnvironment.getApplication().getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE).edit()
                    .putString("BASE_URL", "http://127.0.0.1:" + abroad.getAddress().getPort() + "/").commit();
            ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
            profile.findViewById(R.id.topUpIv).performClick();
            Intent[] next = new Intent[1];
            runUntil(() -> (next[0] = shadowOf(profile).getNextStartedActivity()) != null);
            // With country GB the top-up icon starts BillingActivity instead of the PayHere popup.
            assertEquals(BillingActivity.class.getName(), next[0].getComponent().getClassName());

            Activity billing = Robolectric.buildActivity(BillingActivity.class, next[0]).setup().get();
            // The billing screen shows that billing is unavailable on this device.
            assertEquals("Google Play billing is not available on this device",
                    ((TextView) billing.findViewById(R.id.billingStatusTv)).getText().toString());
        } finally {
            abroad.stop(0);
        }
    }
}
