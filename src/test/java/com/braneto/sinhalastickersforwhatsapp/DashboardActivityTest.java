/*
 * Drives the dashboard through Robolectric and checks what each control does: the drawer header,
 * sign-in and the Amount/<uid> record it writes, reloads and their server switch, the feed
 * previews, navigation, Facebook links, the rating dialog on back and the offline dialog. Most
 * checks click a view, then read the activities it started through next and opened, which consume
 * that queue in order. Account and server state is set with TestSupport before the dashboard is
 * built.
 */
package com.braneto.sinhalastickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.braneto.sinhalastickersforwhatsapp.BihidoraNew.BihidoraActivity;
import com.braneto.sinhalastickersforwhatsapp.LowawataNew.LowawataActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ProfileActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads.MainReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.Rasakatha.RasakathaActivity;
import com.braneto.sinhalastickersforwhatsapp.ReloadSubscribers.ReloadSubscribersAddActivity;
import com.braneto.sinhalastickersforwhatsapp.ui.HomeActivity;
import com.braneto.sinhalastickersforwhatsapp.ui.LoginActivity;
import com.braneto.sinhalastickersforwhatsapp.ui.SplashActivity;
import com.braneto.sinhalastickersforwhatsapp.ui.UploadActivity;
import com.google.android.gms.auth.api.signin.SignInStandInActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Builds and resumes a fresh dashboard, closes the navigation drawer at once without animation
     * and drains the main looper. Each test therefore starts with the drawer closed and posted
     * startup work already run.
     */
    private static DashboardActivity dashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /**
     * Removes and returns the oldest started intent not yet read, or null when there is none. Two
     * calls read two different starts.
     */
    private static Intent next(DashboardActivity dashboard) {
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Class name of the next started intent's component. Like next, it consumes that intent, and
     * it throws a NullPointerException if nothing was started.
     */
    private static String opened(DashboardActivity dashboard) {
        return next(dashboard).getComponent().getClassName();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Amount/<uid> of the stand-in account as the database holds it now. */
    private static Map<?, ?> amountRecord() {
        // A one-element array holds the value because the anonymous listener can only write
        // through a final local. The value stays null if the callback never runs.
        Object[] record = new Object[1];
        FirebaseDatabase.getInstance().getReference("Amount/" + TestSupport.UID).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                record[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The read depends on the listener's callback having run during this idle of the main
        // looper.
        shadowOf(Looper.getMainLooper()).idle();
        return (Map<?, ?>) record[0];
    }

    @Test
    public void greetsAndShowsTheSignedOutState() {
        FirebaseAuth.getInstance().signOut();
        TimeZone zone = TimeZone.getDefault();
        // Current hour in UTC: milliseconds since the epoch divided by 3,600,000, taken modulo 24.
        long utcHour = System.currentTimeMillis() / 3_600_000 % 24;
        // Sets a default zone whose local time is 09:xx, so the morning greeting is expected at
        // any hour. At 14:xx UTC the offset is 9 - 14 = -5, which %+03d formats as GMT-05:00; at
        // 02:xx UTC it gives GMT+07:00. The original zone is restored in finally.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 9 - utcHour)));
        try {
            View header = ((NavigationView) dashboard().findViewById(R.id.nav_view)).getHeaderView(0);
            assertEquals("Good Morning", text(header, R.id.headerGreeting));
            assertEquals("Not signed in", text(header, R.id.headerName));
            assertEquals("", text(header, R.id.headerBalance));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void signsInWithTheStandInAccount() throws Exception {
        FirebaseAuth.getInstance().signOut();
        // The record's name is set to a different value first, so the later check shows that
        // sign-in overwrites it with the account's name.
        FirebaseDatabase.getInstance().getReference("Amount/" + TestSupport.UID + "/name").setValue("N. Perera");
        // The balance is read as a string before sign-in. Afterwards both the database record and
        // the header must show this same value, so sign-in must leave the balance unchanged.
        String balance = "" + amountRecord().get("balance");
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.reload).performClick();
        // Reload while signed out starts two activities: first the sign-in picker intent, kept
        // here, then LoginActivity, which opened consumes.
        Intent signIn = next(dashboard);
        assertEquals(LoginActivity.class.getName(), opened(dashboard));
        SignInStandInActivity picker = Robolectric.buildActivity(SignInStandInActivity.class, signIn).setup().get();
        // The picker activity is built from that intent, and its result code and data are handed
        // back to the dashboard as the answer to its request.
        shadowOf(dashboard).receiveResult(signIn, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Hi Nimal Perera, Your SignIn Successful"));

        // Nine seconds of main-looper time pass before the record is read. Then the next started
        // activity, a new dashboard, is built from its intent so its header can be checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Map<?, ?> record = amountRecord();
        assertEquals("nimal.perera@example.com", record.get("email"));
        assertEquals("Nimal Perera", record.get("name"));
        assertEquals(balance, record.get("balance"));
        DashboardActivity signedIn = Robolectric.buildActivity(DashboardActivity.class, next(dashboard)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View header = ((NavigationView) signedIn.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Nimal Perera", text(header, R.id.headerName));
        assertEquals(balance, text(header, R.id.headerBalance));
    }

    @Test
    public void accountScreensAskSignedOutUsersToSignIn() {
        FirebaseAuth.getInstance().signOut();
        DashboardActivity dashboard = dashboard();
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        // Each of these five signed-out entry points must start the same pair: the
        // SignInStandInActivity intent, then LoginActivity, in that order.
        for (Runnable tap : new Runnable[]{
                () -> dashboard.findViewById(R.id.reloadIv).performClick(),
                () -> dashboard.findViewById(R.id.sin_stickers).performClick(),
                () -> nav.getMenu().performIdentifierAction(R.id.nav_gallery, 0),
                () -> nav.getMenu().performIdentifierAction(R.id.nav_slideshow, 0),
                () -> nav.getHeaderView(0).findViewById(R.id.headerTopUp).performClick()}) {
            tap.run();
            assertEquals(SignInStandInActivity.class.getName(), opened(dashboard));
            assertEquals(LoginActivity.class.getName(), opened(dashboard));
        }
        // The floating button is different: it shows a toast and starts only the picker, with no
        // LoginActivity after it.
        dashboard.findViewById(R.id.fab).performClick();
        assertEquals("Please Sign In", ShadowToast.getTextOfLatestToast());
        assertEquals(SignInStandInActivity.class.getName(), opened(dashboard));
        dashboard.findViewById(R.id.create_stickers).performClick();
        assertEquals("Sign In Wait", ShadowToast.getTextOfLatestToast());
        // A cancelled result is fed back for the intent started by the create_stickers click. The
        // dashboard must then report that no account was obtained.
        shadowOf(dashboard).receiveResult(next(dashboard), Activity.RESULT_CANCELED, null);
        assertEquals("Your Account could not be obtained. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reloadsATypedNumber() throws Exception {
        TestSupport.signIn();
        DashboardActivity dashboard = dashboard();
        ((EditText) dashboard.findViewById(R.id.numberEt)).setText("0771234567");
        dashboard.findViewById(R.id.reload).performClick();
        Intent reload = next(dashboard);
        assertEquals(MainReloadActivity.class.getName(), reload.getComponent().getClassName());
        // A valid ten-digit number typed in numberEt reaches MainReloadActivity unchanged in the
        // number extra.
        assertEquals("0771234567", reload.getStringExtra("number"));

        dashboard.findViewById(R.id.reloadIv).performClick();
        // reloadIv opens a dialog whose emailEt field takes the number; verifyBtn passes it on to
        // MainReloadActivity in the same way.
        Dialog dial = ShadowDialog.getLatestDialog();
        ((EditText) dial.findViewById(R.id.emailEt)).setText("0711234567");
        dial.findViewById(R.id.verifyBtn).performClick();
        reload = next(dashboard);
        assertEquals(MainReloadActivity.class.getName(), reload.getComponent().getClassName());
        assertEquals("0711234567", reload.getStringExtra("number"));
    }

    @Test
    public void refusesAWrongNumberAndSwitchedOffReloads() throws Exception {
        TestSupport.signIn();
        DashboardActivity dashboard = dashboard();
        ((EditText) dashboard.findViewById(R.id.numberEt)).setText("077123456");
        dashboard.findViewById(R.id.reload).performClick();
        assertEquals("Enter Phone Number Correctly", ShadowToast.getTextOfLatestToast());
        dashboard.findViewById(R.id.reloadIv).performClick();
        Dialog dial = ShadowDialog.getLatestDialog();
        ((EditText) dial.findViewById(R.id.emailEt)).setText("07712");
        dial.findViewById(R.id.verifyBtn).performClick();
        assertEquals("Enter Phone Number Correctly ", ShadowToast.getTextOfLatestToast());

        // After is_enable_reload_btn is set false, a newly built dashboard picks up the switch, so
        // the old instance is replaced. stubs.dir is cleared once building ends, even if it
        // throws, so later tests start without it.
        TestSupport.serverValue("is_enable_reload_btn", false);
        try {
            dashboard = dashboard();
        } finally {
            System.clearProperty("stubs.dir");
        }
        ((EditText) dashboard.findViewById(R.id.numberEt)).setText("0771234567");
        dashboard.findViewById(R.id.reload).performClick();
        assertEquals("Reloads are paused for maintenance. Please try again later.", ShadowToast.getTextOfLatestToast());
        // With reloads switched off, reloadIv is hidden. A click on it still reaches its handler
        // but only shows a toast. None of these clicks starts an activity, so the queue is empty.
        assertEquals(View.GONE, dashboard.findViewById(R.id.reloadIv).getVisibility());
        dashboard.findViewById(R.id.reloadIv).performClick();
        assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(dashboard));
    }

    @Test
    public void previewsTheLowawataAndBihidoraFeeds() throws Exception {
        StubServers.start();
        DashboardActivity dashboard = dashboard();
        TextView lowawata = dashboard.findViewById(R.id.lowawataTitleTv), bihidora = dashboard.findViewById(R.id.bihidoraTitleTv);
        ImageView lowawataIv = dashboard.findViewById(R.id.lowawataIv), bihidoraIv = dashboard.findViewById(R.id.bihidoraIv);
        // The wait after clicking latestLL ends once the Lowawata image is fitted and the Bihidora
        // title no longer shows the placeholder "Bihidora". By then both feed results have been
        // applied.
        dashboard.findViewById(R.id.latestLL).performClick();
        TestSupport.runUntil(() -> TestSupport.fitted(lowawataIv) && !bihidora.getText().toString().equals("Bihidora"));
        assertEquals("Lowawata: New year traditions explained", lowawata.getText().toString());
        assertEquals("Bihidora: Weekend sticker picks", bihidora.getText().toString());
        assertTrue(TestSupport.fitted(lowawataIv));
        // fit() waits until the hidden Bihidora image is laid out, so it loads once its row shows
        dashboard.findViewById(R.id.latestBB).performClick();
        TestSupport.runUntil(() -> TestSupport.fitted(bihidoraIv));
        assertTrue(TestSupport.fitted(bihidoraIv));
    }

    @Test
    public void tilesAndDrawerItemsOpenTheirScreens() throws Exception {
        TestSupport.signIn();
        DashboardActivity dashboard = dashboard();
        // Each row pairs a clickable view id with the activity it must start. Because the user is
        // signed in, no click is diverted to sign-in, and each started intent is consumed before
        // the next click.
        Object[][] tiles = {{R.id.sin_stickers, HomeActivity.class}, {R.id.create_stickers, UploadActivity.class},
                {R.id.fab, UploadActivity.class}, {R.id.lowawata, LowawataActivity.class},
                {R.id.lowawataLinearL, LowawataActivity.class}, {R.id.bihidora, BihidoraActivity.class},
                {R.id.bihidoraLenearL, BihidoraActivity.class}, {R.id.rasakatha, RasakathaActivity.class},
                {R.id.data_win, ReloadSubscribersAddActivity.class}};
        for (Object[] tile : tiles) {
            dashboard.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), opened(dashboard));
        }
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        Object[][] items = {{R.id.nav_gallery, ProfileActivity.class}, {R.id.nav_slideshow, HomeActivity.class},
                {R.id.contactUs, HelpActivity.class}};
        for (Object[] item : items) {
            nav.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertEquals(((Class<?>) item[1]).getName(), opened(dashboard));
        }
        nav.getHeaderView(0).findViewById(R.id.headerTopUp).performClick();
        assertEquals(ProfileActivity.class.getName(), opened(dashboard));
        nav.getMenu().performIdentifierAction(R.id.version, 0);
        assertEquals("Version code: 5.0.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomBarSharesTheAppAndOpensTheDrawer() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.bottom_home).performClick();
        // bottom_home starts a chooser-style intent whose EXTRA_INTENT holds an ACTION_SEND share
        // of the store link.
        Intent share = next(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.braneto.sinhalastickersforwhatsapp",
                share.getStringExtra(Intent.EXTRA_TEXT));
        dashboard.findViewById(R.id.bottom_share).performClick();
        // One second of looper time passes, then the window is drawn once into an offscreen bitmap
        // of its own size before the looper is idled again. The drawer is checked only after that
        // layout and draw pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = dashboard.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((DrawerLayout) dashboard.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void opensTheFacebookPageAndGroup() {
        DashboardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.fb_page).performClick();
        assertEquals("https://www.facebook.com/ExampleStickersPage", next(dashboard).getDataString());
        dashboard.findViewById(R.id.fb_group).performClick();
        assertEquals("https://www.facebook.com/groups/ExampleStickersGroup", next(dashboard).getDataString());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
        dashboard.findViewById(R.id.fb_page).performClick();
        assertEquals("fb://page/100000000000001", next(dashboard).getDataString());
        dashboard.findViewById(R.id.fb_group).performClick();
        assertEquals("fb://group/100000000000002", next(dashboard).getDataString());
    }

    @Test
    public void backAsksForARatingThenExitsOnADoubleBack() throws Exception {
        TestSupport.startApp();
        DashboardActivity dashboard = dashboard();
        dashboard.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        RatingBar stars = rate.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        stars.setRating(2);
        // The listener is also called directly with fromUser true, as a tap would report it. A
        // rating of 2 reveals the feedback section.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 2, true);
        assertEquals(View.VISIBLE, rate.findViewById(R.id.linear_layout_feedback).getVisibility());
        // nanoTime makes the feedback text unique, so the search of stub/support below can only
        // match the request sent in this run.
        String feedback = "Needs more stickers " + System.nanoTime();
        ((EditText) rate.findViewById(R.id.edit_text_feed_back)).setText(feedback);
        rate.findViewById(R.id.buttun_send_feedback).performClick();
        TestSupport.runUntil(dashboard::isFinishing);
        assertTrue(ShadowToast.showedToast("Thank you! Your message has been sent."));
        // The feedback is sent to the support endpoint with the email field set to a fixed label
        // and the name field holding the rating as "2.0 star(s) Rating". Sending it finishes the
        // dashboard.
        assertTrue(TestSupport.get("stub/support").contains(
                "\"email\":\"Application rating feedback\",\"name\":\"2.0 star(s) Rating\",\"message\":\"" + feedback + "\""));

        DashboardActivity again = dashboard();
        SecurityManager manager = System.getSecurityManager();
        // This security manager allows every permission but turns System.exit into a
        // SecurityException. An exit from the double back press can then be caught and its status
        // checked without ending the test JVM. The previous manager is restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            again.onBackPressed();
            again.onBackPressed();
            throw new AssertionError("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            System.setSecurityManager(manager);
        }
        // The dashboard has also started an intent in the HOME category.
        assertTrue(next(again).hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void aHighRatingOpensTheStoreListing() {
        DashboardActivity dashboard = dashboard();
        dashboard.onBackPressed();
        RatingBar stars = ShadowDialog.getLatestDialog().findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        // A rating of 5 opens the store listing through a market: URI and dismisses the dialog. A
        // later back press does not show the dialog again.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5, true);
        assertEquals("market://details?id=com.braneto.sinhalastickersforwhatsapp", next(dashboard).getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        dashboard.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offersRetryWhenNotConnected() {
        // With the network reported as down, building the dashboard shows a dialog at once. Its
        // retry button, still offline, shows a toast and starts SplashActivity.
        TestSupport.offline();
        DashboardActivity dashboard = dashboard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.retryBtn).performClick();
        assertEquals("Please Check Your Connection !", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), opened(dashboard));
    }
}
