/*
 * Robolectric tests for the notifications list, which builds its rows from the NOTIFICATIONS JSON
 * stored in the REMOTE_DATA preferences. Each row has a category, and tapping it either starts the
 * screen for that category or shows a toast, depending on sign-in state, the stored version name,
 * and whether a sticker pack exists. The helpers build a fresh activity, force a layout pass so
 * view holders exist, click every row of one category, and poll for the intent that follows. Tests
 * edit the preferences between builds, so each list() call reads the values written just before
 * it.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.GiftReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ReloadWinnersActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards.MainRewardsActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.StickerPack;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;
import com.braneto.sinhalastickersforwhatsapp.ui.HomeActivity;
import com.braneto.sinhalastickersforwhatsapp.ui.StickerDetailsActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    /**
     * REMOTE_DATA preferences, which tests read for expected values and rewrite to steer the
     * screen.
     */
    private SharedPreferences remote;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        remote = RuntimeEnvironment.getApplication().getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
    }

    private static RecyclerView list() {
        RecyclerView list = Robolectric.buildActivity(NotificationActivity.class).setup().get().findViewById(R.id.notificationsRv);
        // Without a measure and layout pass the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition returns null; a 480 by 4000 pixel area lets rows lower
        // in the list be bound too.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    private static void click(RecyclerView list, String category) {
        AdapterNotification adapter = (AdapterNotification) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row of the category is clicked, not just the first; this relies on each
            // matching row having a holder from the layout in list().
            if (adapter.data.get(i).getCategory().equals(category)) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    /** Taps the row of the given category and returns the next screen the app starts. */
    private static Intent tap(RecyclerView list, String category) throws InterruptedException {
        click(list, category);
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        TestSupport.runUntil(() -> (next[0] = TestSupport.nextStarted()) != null);
        return next[0];
    }


    @Test
    public void listsTheRemoteSettingNotificationsNewestFirst() throws Exception {
        JSONArray sent = new JSONObject(remote.getString("NOTIFICATIONS", "")).getJSONObject("notifications")
                .getJSONArray("notification");
        RecyclerView list = list();
        assertEquals(sent.length(), list.getAdapter().getItemCount());
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.messageTv);
        // The first row shows the last element of the stored array, so rows appear in reverse of
        // the stored order.
        assertEquals(sent.getJSONObject(sent.length() - 1).getString("message"), first.getText().toString());

        remote.edit().remove("NOTIFICATIONS").commit();
        // With no NOTIFICATIONS value the screen sets no adapter at all, rather than an empty one.
        assertNull(list().getAdapter());
    }

    @Test
    public void backOpensTheDashboardInsteadOfThisScreen() {
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        notifications.findViewById(R.id.backBtn).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(notifications).getNextStartedActivity().getComponent().getClassName());
        // Back both starts the dashboard and finishes this screen.
        assertTrue(notifications.isFinishing());
    }

    @Test
    public void aTapOpensTheScreenOfItsCategory() throws Exception {
        RecyclerView list = list();
        assertEquals(ReloadWinnersActivity.class.getName(), tap(list, "winners").getComponent().getClassName());
        assertEquals(GiftReloadActivity.class.getName(), tap(list, "gift").getComponent().getClassName());
        assertEquals(MainRewardsActivity.class.getName(), tap(list, "rewards").getComponent().getClassName());
        // With this stored VERSION_NAME the update row reports the app as up to date and starts
        // nothing; after the stored value changes, the same tap opens the store page.
        assertEquals("5.5.3", remote.getString("VERSION_NAME", ""));
        click(list, "updates");
        assertEquals("Your using latest update \nSinhala Stickers \uD83D\uDE0D", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted());
        remote.edit().putString("VERSION_NAME", "5.5.4").commit();
        assertEquals("https://play.google.com/store/apps/details?id=com.braneto.sinhalastickersforwhatsapp",
                tap(list(), "updates").getDataString());

        // After signing out, a winners tap is refused with a toast and no screen starts.
        FirebaseAuth.getInstance().signOut();
        click(list(), "winners");
        assertEquals("Please login first..", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void aStickersTapShowsThePackInStickerDetailsOrGoesHomeWhenItIsNotFound() throws Exception {
        JSONObject pack = new JSONObject(TestSupport.get("admin/packs/1"));
        Parcel parcel = Parcel.obtain();
        // Writing the intent to a Parcel and reading it back sends the sticker pack extra through
        // real parcelling, as when an intent is delivered.
        tap(list(), "stickers").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // Setting the class loader lets the rebuilt extras find StickerPack when the pack is read.
        delivered.setExtrasClassLoader(StickerPack.class.getClassLoader());
        StickerDetailsActivity details = Robolectric.buildActivity(StickerDetailsActivity.class, delivered).setup().get();
        // Name, publisher and sticker count on the details screen must match the backend's pack 1.
        assertEquals(pack.getString("name"), ((TextView) details.findViewById(R.id.stickerPackNameTv)).getText().toString());
        assertEquals(pack.getString("publisher"), ((TextView) details.findViewById(R.id.stickerPackPublisherTv)).getText().toString());
        RecyclerView stickers = details.findViewById(R.id.stickersRv);
        assertEquals(pack.getJSONArray("stickers").length(), stickers.getAdapter().getItemCount());

        // A single notification pointing at sticker_id 99999, which the test expects to match no
        // pack.
        remote.edit().putString("NOTIFICATIONS", "{\"notifications\":{\"notification\":[{\"id\":1,\"sticker_id\":99999,"
                + "\"message\":\"m\",\"date\":\"d\",\"time\":\"t\",\"category\":\"stickers\"}]}}").commit();
        // A pack that is not found sends the user to the home screen with a toast.
        assertEquals(HomeActivity.class.getName(), tap(list(), "stickers").getComponent().getClassName());
        assertEquals("Pack Not exit", ShadowToast.getTextOfLatestToast());
    }
}
