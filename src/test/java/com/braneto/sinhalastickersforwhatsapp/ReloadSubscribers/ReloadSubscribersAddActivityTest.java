/*
 * Robolectric tests of the reload-subscriber form: it is reached from a dashboard tile, checks its
 * five fields in order, and posts a complete entry to the backend. The test reads stub/subscribers
 * back over HTTP to see what was stored, or that nothing was. The fill helper sets every field and
 * presses subscribe, so each call is one submit attempt.
 */
package com.braneto.sinhalastickersforwhatsapp.ReloadSubscribers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReloadSubscribersAddActivityTest {
    /**
     * Built fresh in setUp; the dashboard test replaces it with a form built from the intent the
     * tile started.
     */
    private ReloadSubscribersAddActivity form;

    @Before
    public void setUp() throws Exception {
        TestSupport.startApp();
        form = Robolectric.buildActivity(ReloadSubscribersAddActivity.class).setup().get();
    }

    /**
     * city is a spinner position; the Select City case shows that the form treats position 0 as no
     * choice.
     */
    private void fill(String first, String last, String email, int city, String telephone) {
        ((EditText) form.findViewById(R.id.subscriberFirstNameEt)).setText(first);
        ((EditText) form.findViewById(R.id.subscriberLastNameEt)).setText(last);
        ((EditText) form.findViewById(R.id.subscriberEmailEt)).setText(email);
        ((Spinner) form.findViewById(R.id.subscriberCitySpinner)).setSelection(city);
        ((EditText) form.findViewById(R.id.subscriberTelephoneEt)).setText(telephone);
        form.findViewById(R.id.subscribeBtn).performClick();
    }

    @Test
    public void theDashboardTileOpensTheFormThatPostsTheSubscription() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.data_win).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ReloadSubscribersAddActivity.class.getName(), opened.getComponent().getClassName());

        form = Robolectric.buildActivity(ReloadSubscribersAddActivity.class, opened).setup().get();
        Spinner city = form.findViewById(R.id.subscriberCitySpinner);
        // Position 1 is the first real city; the stored record is compared with whatever label the
        // spinner holds there, so the test does not depend on city names.
        fill("Amal", "Perera", "amal@example.com", 1, "0771234567");
        TestSupport.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertEquals("Successfully Subscribed !", ((TextView) popUp.findViewById(R.id.messageTextTv)).getText().toString());
        // The last array element is taken as the subscriber just posted.
        JSONArray subscribers = new JSONArray(TestSupport.get("stub/subscribers"));
        JSONObject stored = subscribers.getJSONObject(subscribers.length() - 1);
        assertEquals("Amal Perera amal@example.com 0771234567 " + city.getItemAtPosition(1),
                stored.getString("first_name") + " " + stored.getString("last_name") + " " + stored.getString("email")
                        + " " + stored.getString("telephone") + " " + stored.getString("city"));
    }

    @Test
    public void eachMissingFieldIsNamedAndNothingIsSent() throws Exception {
        // The count taken before any attempt is compared at the end to show that no invalid submit
        // reached the backend.
        int before = new JSONArray(TestSupport.get("stub/subscribers")).length();
        // Each call empties exactly one field, walking the form in order; the toast names the
        // first missing field, so each assertion also shows that the fields before it passed.
        fill("", "Perera", "amal@example.com", 1, "0771234567");
        assertEquals("Enter First Name", ShadowToast.getTextOfLatestToast());
        fill("Amal", "", "amal@example.com", 1, "0771234567");
        assertEquals("Enter Last Name", ShadowToast.getTextOfLatestToast());
        fill("Amal", "Perera", "", 1, "0771234567");
        assertEquals("Enter Email", ShadowToast.getTextOfLatestToast());
        fill("Amal", "Perera", "amal@example.com", 0, "0771234567");
        assertEquals("Select City", ShadowToast.getTextOfLatestToast());
        fill("Amal", "Perera", "amal@example.com", 1, "");
        assertEquals("Enter Telephone", ShadowToast.getTextOfLatestToast());
        // Half a second gives any stray request time to arrive before the list is read again,
        // since no screen change would show that nothing was sent.
        Thread.sleep(500);
        assertEquals(before, new JSONArray(TestSupport.get("stub/subscribers")).length());
    }
}
