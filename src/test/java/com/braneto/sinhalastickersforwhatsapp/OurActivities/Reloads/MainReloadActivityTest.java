/*
 * Drives the reload screen against the backend that `TestSupport` starts, with a signed-in user.
 * The tests cover how the number prefix picks operator packages, how package and custom-amount
 * reloads debit both balances, and how refusals, failed sends and error answers are reported. They
 * also cover support tickets and favourites from history rows, and the offline dialog. Each test
 * reads balances or points from the backend before acting and compares them afterwards. The `open`
 * helper waits until the history, both balances and the package list have all loaded, since each
 * arrives asynchronously and later steps read them.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads;

import static com.braneto.sinhalastickersforwhatsapp.TestSupport.UID;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.balance;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.nextStarted;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.popupText;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.get;
import static com.braneto.sinhalastickersforwhatsapp.TestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.OurActivities.Favorite.FavoriteActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ProfileActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.SupportTickets.ContactUsReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;
import com.braneto.sinhalastickersforwhatsapp.ui.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** On a phone-sized screen (the default one leaves the history list no height). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class MainReloadActivityTest {
    /**
     * Backend path whose answer holds this user's balance, read through `balance`.
     */
    private static final String USER = "api/sinhalastickers/user/show/" + UID;
    /**
     * Backend path whose answer holds the provider's reload balance, which every successful reload
     * lowers as well.
     */
    private static final String PROVIDER = "api/sinhalastickers/reload/balance";
    /**
     * Backend path whose JSON holds the user's `points`.
     */
    private static final String POINTS = "api/sinhalastickers/reward/rank/" + UID;

    /**
     * Every test starts the backend-backed app and signs in, so `UID` has data on the backend
     * before a screen opens.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
    }

    @Test
    public void numberPrefixPicksTheOperatorsPackagesByMode() throws Exception {
        // The number "0771234567" comes in as an intent extra, so its 077 prefix selects Dialog,
        // and Data is the mode shown before any toggle.
        MainReloadActivity activity = open(new Intent().putExtra("number", "0771234567"));
        assertPackages(activity, "Dialog", "Data");
        // Pressing `call` switches the list to the same operator's Call packages.
        activity.findViewById(R.id.call).performClick();
        assertPackages(activity, "Dialog", "Call");
        // Each pair holds a number and the operator its prefix must select after a new search,
        // always in Data mode.
        String[][] prefixes = {{"0711234567", "Mobitel"}, {"0721234567", "Hutch"}, {"0751234567", "Airtel"}};
        for (String[] prefix : prefixes) {
            ((EditText) activity.findViewById(R.id.phoneTv)).setText(prefix[0]);
            activity.findViewById(R.id.search).performClick();
            assertPackages(activity, prefix[1], "Data");
        }
        ((EditText) activity.findViewById(R.id.phoneTv)).setText("0601234567");
        activity.findViewById(R.id.search).performClick();
        // The toast text includes two trailing spaces, and the comparison is exact.
        assertEquals("Please check your number again  ", ShadowToast.getTextOfLatestToast());
        // The custom-amount entry is hidden while the number is invalid.
        assertEquals(View.GONE, activity.findViewById(R.id.customValueL).getVisibility());
    }

    @Test
    public void packageReloadAfterItsConfirmationShowsInHistoryAndBothBalances() throws Exception {
        int user = balance(USER), provider = balance(PROVIDER);
        MainReloadActivity activity = open(new Intent().putExtra("number", "0771234567"));
        activity.findViewById(R.id.call).performClick();
        AdapterPackage packages = packages(activity, "Call");
        // The adapter's own copies of both balances must arrive before a package click can go on
        // to the confirmation dialog.
        runUntil(() -> packages.myBal > 0 && packages.ApiBalance > 0);
        activity.packagesRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The first Call package for Dialog is the Rs.49 one; that price is the debit checked
        // below.
        assertEquals("Dialog Rs.49 Call Package", text(confirm, R.id.pkg_details));
        confirm.findViewById(R.id.verifyBtn).performClick();
        runUntil(() -> popupText().contains("coins"));
        assertEquals("Congratulations !\nYou won 10 coins", popupText());
        ShadowDialog.getLatestDialog().findViewById(R.id.dismissBtn).performClick();
        // Dismissing the reward popup starts the reload screen again, so the next started intent
        // is opened and awaited like a fresh launch.
        MainReloadActivity reopened = open(nextStarted());
        // The reopened screen shows the user balance less the package price; for example, a
        // balance of 1000 shows "951".
        assertEquals("" + (user - 49), text(reopened, R.id.amountEt));
        assertEquals(provider - 49, balance(PROVIDER));
        // The history keeps the newest reload at index 0.
        assertEquals("49 0771234567 SUCCESS", newest(reopened));
    }

    @Test
    public void customAmountReloadShowsInHistoryAndBothBalances() throws Exception {
        int user = balance(USER), provider = balance(PROVIDER), points = points();
        MainReloadActivity activity = open(new Intent().putExtra("number", "0771234567"));
        custom(activity, "60");
        runUntil(() -> popupText().contains("coins"));
        assertEquals("Congratulations !\nYou won 10 coins", popupText());
        // The current history adapter is kept so the wait below can tell when the list has been
        // reloaded with a new adapter.
        RecyclerView.Adapter<?> shown = activity.recyclerView.getAdapter();
        ShadowDialog.getLatestDialog().findViewById(R.id.dismissBtn).performClick();
        // Two conditions are needed: the history is replaced after the reload, and `myBal` is
        // refreshed separately.
        runUntil(() -> activity.recyclerView.getAdapter() != shown && activity.myBal == user - 60);
        assertEquals("" + (user - 60), text(activity, R.id.amountEt));
        assertEquals(provider - 60, balance(PROVIDER));
        // A 60 reload earns 10 coins, matching the popup, and those coins reach the points the
        // backend stores.
        assertEquals(points + 10, points());
        assertEquals("60 0771234567 SUCCESS", newest(activity));
    }

    @Test
    public void customAmountOutsideItsBoundsOrTheUsersBalanceIsRefused() throws Exception {
        MainReloadActivity activity = open(new Intent().putExtra("number", "0771234567"));
        // Balances are read after `open`, so they reflect the state the screen loaded.
        int user = balance(USER), provider = balance(PROVIDER);
        custom(activity, "49");
        // An amount of 49 is below the minimum of 50, so the verify button of the latest dialog is
        // gone and no send can start.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.verifyBtn).getVisibility());
        custom(activity, "5001");
        // An amount of 5001 is above the upper limit of 5000, which the toast states.
        assertEquals("Enter Amount 50-5000", ShadowToast.getTextOfLatestToast());
        // One more than the user's balance is refused for the balance, and the screen sends the
        // user to the profile.
        custom(activity, "" + (user + 1));
        assertEquals("Your balance not enough to transaction", ShadowToast.getTextOfLatestToast());
        assertEquals(ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        // None of the three refusals moved either balance.
        assertEquals(user, balance(USER));
        assertEquals(provider, balance(PROVIDER));
    }

    @Test
    public void reloadBeyondTheProvidersBalanceIsRefusedAndMailsTheLowBalanceAlert() throws Exception {
        // The current mail count is also the index the new alert mail will take in the stub's
        // list.
        int mails = mails().length(), provider = balance(PROVIDER);
        MainReloadActivity activity = open(new Intent().putExtra("number", "0771234567"));
        // Asking for one more than the provider holds triggers the provider-side refusal instead
        // of a user-side one.
        custom(activity, "" + (provider + 1));
        assertEquals("Please try again later !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Each mail in the stub listing carries one "subject" key, so counting that key counts the
        // mails.
        runUntil(() -> count("stub/mail", "\"subject\"") > mails);
        JSONObject mail = mails().getJSONObject(mails);
        assertEquals("team@company.example Sinhala Stickers Reloads", mail.getString("to") + " " + mail.getString("subject"));
        // The provider balance is printed as a double, so a balance of 300 appears as "Rs.300.0/=
        // ".
        assertTrue(mail.getString("body").contains("Api balance low  (Rs." + (double) provider + "/= )"));
        assertEquals(provider, balance(PROVIDER));
    }

    @Test
    public void failedSendIsStoredAsFailedWithoutCoins() throws Exception {
        // The marker matches a history row whose phone is the nine-digit "077123456", one digit
        // short of a valid number. The trailing quote and comma keep it from matching inside a
        // longer number.
        String history = "api/sinhalastickers/reload/view/" + UID, failed = "\"phone\":\"077123456\",";
        int user = balance(USER), points = points(), before = count(history, failed);
        MainReloadActivity activity = open(new Intent().putExtra("number", "0771234567"));
        ((EditText) activity.findViewById(R.id.phoneTv)).setText("077123456");
        custom(activity, "60");
        // The test waits until one more such row has been stored.
        runUntil(() -> count(history, failed) > before);
        JSONArray rows = new JSONObject(get(history)).getJSONArray("reloads");
        assertEquals("FAILED", rows.getJSONObject(rows.length() - 1).getString("status"));
        // The 1.5 second pause gives a coins popup time to replace the failure popup, if one were
        // triggered.
        long end = System.currentTimeMillis() + 1500; // time enough for a coins answer, were one asked for
        runUntil(() -> System.currentTimeMillis() > end);
        assertEquals("Whoops !\nYour Reload Sending Failed", popupText());
        // A failed send earns no points and does not debit the user.
        assertEquals(points, points());
        assertEquals(user, balance(USER));
    }

    @Test
    public void historyRowOpensASupportTicketWithItsOwnTimeOrAddsItsNumberToFavourites() throws Exception {
        MainReloadActivity activity = open(new Intent().putExtra("number", "0771234567"));
        // two rows with different times (the newest and the oldest), bound in that order as the list binds them
        AdapterReload adapter = (AdapterReload) activity.recyclerView.getAdapter();
        // The holders are created and bound by hand, so the test does not depend on which rows the
        // layout happens to show.
        AdapterReload.MyHolder[] rows = {adapter.createViewHolder(activity.recyclerView, 0), adapter.createViewHolder(activity.recyclerView, 0)};
        adapter.bindViewHolder(rows[0], 0);
        adapter.bindViewHolder(rows[1], adapter.getItemCount() - 1);
        View first = rows[0].itemView;
        String firstTime = ((TextView) first.findViewById(R.id.timeTv)).getText().toString();
        // The two times must differ, so a ticket carrying the first row's time proves it used its
        // own row's time.
        assertNotEquals(firstTime, ((TextView) rows[1].itemView.findViewById(R.id.timeTv)).getText().toString());
        first.findViewById(R.id.support).performClick();
        Intent ticket = nextStarted();
        ReloadModel reload = reloads(activity).get(0);
        assertEquals(ContactUsReloadActivity.class.getName(), ticket.getComponent().getClassName());
        // The ticket's details join the phone, the row's displayed time and the amount in a fixed
        // format ending in a newline.
        assertEquals("( phone: " + reload.getPhone() + "  " + firstTime + "  Amount: " + reload.getAmount() + " )\n",
                ticket.getStringExtra("details"));
        assertEquals("( Status:" + reload.getStatus() + " )\n", ticket.getStringExtra("status"));

        String favourites = get("api/sinhalastickers/favorite/view/" + UID);
        // This loop finds the first history row whose phone is not yet a favourite. It relies on
        // at least one such row existing, or `get(row)` runs past the list.
        int row = 0;
        while (favourites.contains("\"" + reloads(activity).get(row).getPhone() + "\"")) {
            row++;
        }
        reload = reloads(activity).get(row);
        // `shown` scrolls that row into view and waits for its holder, since rows off screen have
        // no view.
        View item = shown(activity, row);
        item.findViewById(R.id.favorite).performClick();
        // The positive button of the confirmation dialog sends the favourite to the backend.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(FavoriteActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(get("api/sinhalastickers/favorite/view/" + UID).contains("\"number\":\"" + reload.getPhone() + "\""));
        // Adding the same number a second time must be refused with a toast, not stored twice.
        item.findViewById(R.id.favorite).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runUntil(() -> ShadowToast.showedToast("Number already exist!"));
        assertTrue(ShadowToast.showedToast("Number already exist!"));
    }

    @Test
    public void errorAnswersToAReloadOrAFavouriteAreToldNotCrashedAlsoWithoutAMobileRadio() throws Exception {
        // The test removes the mobile radio, then makes the send and favourite-store endpoints
        // answer with errors for the rest of this test.
        TestSupport.noMobileRadio();
        HttpServer down = TestSupport.failingBackend("reload/send", "favorite/store");
        try {
            MainReloadActivity activity = open(new Intent().putExtra("number", "0771234567"));
            custom(activity, "60");
            runUntil(() -> ShadowToast.showedToast("Your connection unstable , Try again later.."));
            assertTrue(ShadowToast.showedToast("Your connection unstable , Try again later.."));
            AdapterPackage packages = packages(activity, "Data");
            runUntil(() -> packages.myBal > 0 && packages.ApiBalance > 0);
            activity.packagesRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.verifyBtn).performClick();
            runUntil(() -> ShadowToast.showedToast("Connection not stable !"));
            assertTrue(ShadowToast.showedToast("Connection not stable !"));
            // The favourite is added from the first shown row while `favorite/store` answers with
            // errors.
            shown(activity, 0).findViewById(R.id.favorite).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            runUntil(() -> ShadowToast.showedToast("Connection not stable.."));
            assertTrue(ShadowToast.showedToast("Connection not stable.."));
        } finally {
            // The failing server is stopped with no delay, even when an assertion above fails.
            down.stop(0);
        }
    }

    @Test
    public void anErrorAnswerToTheBalanceIsToldNotCrashed() throws Exception {
        HttpServer down = TestSupport.failingBackend("reload/balance");
        try {
            MainReloadActivity activity = Robolectric.buildActivity(MainReloadActivity.class,
                    new Intent().putExtra("number", "0771234567")).setup().get();
            // Packages still appear when the balance endpoint fails, and the failure is reported
            // by a toast.
            runUntil(() -> activity.packagesRecyclerView.getChildCount() > 0 && ShadowToast.showedToast("Connection not stable !"));
            assertTrue(ShadowToast.showedToast("Connection not stable !"));
        } finally {
            down.stop(0);
        }
    }

    @Test
    public void reloadsEarnCoinsByTheirAmount() {
        // The activity is only created, not set up, because just its coin rule is exercised.
        MainReloadActivity activity = Robolectric.buildActivity(MainReloadActivity.class).get();
        AdapterPackage packages = new AdapterPackage(activity, new ArrayList<>());
        for (Object owner : new Object[]{activity, packages}) {
            // Both the activity and the package adapter must map amounts to the same coins: 300
            // and 400 earn 10, 1000 earns 20, 1500 earns 40, 2000 earns 50 and 2001 earns 100.
            assertEquals("10 10 20 40 50 100", TestSupport.coins(owner, 300, 400, 1000, 1500, 2000, 2001));
        }
    }

    @Test
    public void withoutANetworkTheNotConnectedDialogRetriesFromTheSplash() throws Exception {
        // With no network, setup shows the not-connected dialog instead of loading.
        TestSupport.offline();
        MainReloadActivity activity = Robolectric.buildActivity(MainReloadActivity.class,
                new Intent().putExtra("number", "0771234567")).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.retryBtn).performClick();
        assertEquals("Please Check Your Connection !", ShadowToast.getTextOfLatestToast());
        // Retrying while still offline shows a toast and restarts from the splash screen.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The helper waits for all four asynchronous results: the history adapter, the user balance,
     * the provider balance and the package adapter. Callers can then click without racing the
     * loads.
     */
    private static MainReloadActivity open(Intent intent) throws InterruptedException {
        MainReloadActivity activity = Robolectric.buildActivity(MainReloadActivity.class, intent).setup().get();
        runUntil(() -> activity.recyclerView.getAdapter() != null && activity.myBal > 0 && activity.ApiBalance > 0
                && activity.packagesRecyclerView.getAdapter() != null);
        return activity;
    }

    /**
     * The custom amount is typed into the dialog's `emailEt` field and submitted with its verify
     * button.
     */
    private static void custom(MainReloadActivity activity, String amount) {
        activity.findViewById(R.id.customValueL).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.emailEt)).setText(amount);
        dialog.findViewById(R.id.verifyBtn).performClick();
    }

    private static AdapterPackage packages(MainReloadActivity activity, String mode) throws InterruptedException {
        // The helper waits until the first package has the wanted mode, because a mode switch
        // reloads the list asynchronously. It assumes the list is not empty.
        runUntil(() -> ((AdapterPackage) activity.packagesRecyclerView.getAdapter()).pkg_models.get(0).getMode().equals(mode));
        return (AdapterPackage) activity.packagesRecyclerView.getAdapter();
    }

    private static void assertPackages(MainReloadActivity activity, String isp, String mode) throws InterruptedException {
        // The operator is awaited first, because a new number reloads the list. After that, every
        // model must carry both the operator and the mode.
        runUntil(() -> ((AdapterPackage) activity.packagesRecyclerView.getAdapter()).pkg_models.get(0).getIsp().equals(isp));
        AdapterPackage packages = packages(activity, mode);
        for (PKG_MODEL model : packages.pkg_models) {
            assertEquals(isp + " " + mode, model.getIsp() + " " + model.getMode());
        }
    }

    private static View shown(MainReloadActivity activity, int position) throws InterruptedException {
        // Scrolling is required because a RecyclerView binds holders only for rows on screen.
        activity.recyclerView.scrollToPosition(position);
        runUntil(() -> activity.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<ReloadModel> reloads(MainReloadActivity activity) {
        return ((AdapterReload) activity.recyclerView.getAdapter()).reloadList;
    }

    private static String newest(MainReloadActivity activity) {
        ReloadModel last = reloads(activity).get(0);
        return last.getAmount() + " " + last.getPhone() + " " + last.getStatus();
    }



    /**
     * The helper returns an empty string when the dialog lacks the view, so such a dialog compares
     * as blank text.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static String text(MainReloadActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JSONArray mails() throws Exception {
        return new JSONArray(get("stub/mail"));
    }

    /** How often the backend's answer at path holds the text (0 when it does not answer). */
    private static int count(String path, String text) {
        try {
            // With a limit of -1, trailing empty pieces are kept, so each match adds one piece.
            // For example, "xAyA" split on "A" gives three pieces, hence 2 matches; without -1 the
            // trailing piece would be dropped and the count would read 1.
            return get(path).split(Pattern.quote(text), -1).length - 1;
        } catch (Exception e) {
            return 0;
        }
    }

    private static int points() throws Exception {
        // The user's coins are read from the rank endpoint's `points` field.
        return new JSONObject(get(POINTS)).getInt("points");
    }

}
