/*
 * Checks that the reload winners screen lists every winner the backend returns and that its back
 * button opens the subscription form. The test first reads `api/winners` directly, then compares
 * the list against that answer. The test drains the queue of started activities, skipping
 * dashboard starts, to find the next screen that opened.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.ReloadSubscribers.ReloadSubscribersAddActivity;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReloadWinnersActivityTest {
    @Test
    public void showsTheWinnersAndBackOpensTheSubscriptionForm() throws Exception {
        TestSupport.startApp();
        JSONArray winners = new JSONArray(TestSupport.get("api/winners"));
        ReloadWinnersActivity activity = Robolectric.buildActivity(ReloadWinnersActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewWinners);
        // The adapter is set only after the winners request answers, so the test polls instead of
        // reading it right after setup.
        TestSupport.runUntil(() -> list.getAdapter() != null);
        assertEquals(winners.length(), list.getAdapter().getItemCount());
        // Measuring and laying out the list with a fixed 480 by 2000 size makes the RecyclerView
        // bind its rows; without it, `findViewHolderForAdapterPosition(0)` finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        JSONObject first = winners.getJSONObject(0);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.winnerNameTv);
        // The row shows first and last name joined by one space, so a winner with first name "A"
        // and last name "B" reads "A B".
        assertEquals(first.getString("first_name") + " " + first.getString("last_name"), name.getText().toString());

        activity.findViewById(R.id.backBtn1).performClick();
        // Idling the main looper runs the work posted by the click before the started activities
        // are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Every started `DashboardActivity` is skipped, so `next` ends on the first start that is
        // not the dashboard.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.getComponent().getShortClassName().endsWith("DashboardActivity"));
        assertEquals(ReloadSubscribersAddActivity.class.getName(), next.getComponent().getClassName());
        // Nothing else may remain in the queue, which shows the subscription form was started
        // exactly once.
        assertNull("the form opens once, after the ad", TestSupport.nextStarted());
    }
}
