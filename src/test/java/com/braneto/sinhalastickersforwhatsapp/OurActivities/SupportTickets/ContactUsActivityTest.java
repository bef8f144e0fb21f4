/*
 * Robolectric tests drive the two support-ticket screens against the local backend that
 * TestSupport.startApp starts, with an account signed in before each test. The form tests fill in
 * or prefill the fields, press send, and use sendAndDismissPopup to wait for the success popup and
 * close it. The failure test routes BASE_URL through failingBackend, so the message call answers
 * 500 and a connection toast appears.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.SupportTickets;

import static com.braneto.sinhalastickersforwhatsapp.TestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Both support forms: ContactUsActivity and ContactUsReloadActivity. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {
    /**
     * startApp starts the backend and stores the remote settings before signIn signs the account
     * in; the first test expects that account's name and email to be in the form already.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
    }

    @Test
    public void checkedFormIsSentAndShowsTheSuccessPopup() throws Exception {
        Activity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.support_input_name);
        // Name and email are joined with one space so a single assertion checks both prefilled
        // values.
        assertEquals("Nimal Perera nimal.perera@example.com", name.getText() + " " + text(activity, R.id.support_input_email));
        // Emptying the name checks that validation stops at the name first; the next click, with
        // the name set but the message still empty, must name the message instead.
        name.setText("");
        activity.findViewById(R.id.support_button).performClick();
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        name.setText("Nimal");
        activity.findViewById(R.id.support_button).performClick();
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.support_input_message)).setText("My top-up is missing");
        // With every field filled, the send must now go through.
        sendAndDismissPopup(activity);
    }

    @Test
    public void reloadFormCarriesTheReloadDetailsAndIsSent() throws Exception {
        // The reload form prefills from the intent extras; only details is expected in the message
        // box, and status is passed but not shown there.
        Activity activity = Robolectric.buildActivity(ContactUsReloadActivity.class, new Intent()
                .putExtra("details", "( phone: 0771234567 Amount: 60 )\n").putExtra("status", "( Status:FAILED )\n")).setup().get();
        assertEquals("( phone: 0771234567 Amount: 60 )\n", text(activity, R.id.support_input_message));
        sendAndDismissPopup(activity);
    }

    @Test
    public void anErrorAnswerIsToldAsAFailure() throws Exception {
        // failingBackend rewrites BASE_URL in REMOTE_DATA, so it must run before the activity is
        // built; the finally block stops it even when an assertion fails.
        HttpServer down = TestSupport.failingBackend("api/message");
        try {
            Activity activity = Robolectric.buildActivity(ContactUsReloadActivity.class, new Intent()
                    .putExtra("details", "( phone: 0771234567 Amount: 60 )\n").putExtra("status", "( Status:FAILED )\n")).setup().get();
            activity.findViewById(R.id.support_button).performClick();
            // The answer arrives asynchronously, so the looper is pumped until the toast shows or
            // about 10 s pass; the assertion after it fails if the toast never came.
            runUntil(() -> ShadowToast.showedToast("Please check your internet connection !"));
            assertTrue(ShadowToast.showedToast("Please check your internet connection !"));
        } finally {
            down.stop(0);
        }
    }

    private static void sendAndDismissPopup(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.support_button).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Successfully Send Support Ticket !", ((TextView) popup.findViewById(R.id.messageTextTv)).getText().toString());
        popup.findViewById(R.id.dismissBtn).performClick();
        // Dismissing the popup must also clear the message field, so the next ticket starts from
        // an empty message.
        assertEquals("", text(activity, R.id.support_input_message));
    }

    /**
     * Reads any TextView by id, EditText included, as plain text.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
