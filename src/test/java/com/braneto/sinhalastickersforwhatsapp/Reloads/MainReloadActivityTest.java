/*
 * Robolectric tests of MainReloadActivity for the number 0712345678, each starting the backend and
 * signing in first. A custom amount or a package from the mobitel list is entered through a popup,
 * and the answer is awaited in the response text. The effect is then checked on the provider
 * balance from the backend, on the account balance read from Firebase under Amount/<UID>, and on
 * the history list's row count. slowBackend and failingBackend, routed in through BASE_URL, hold
 * back or reject the sendReload call to test late and failed answers.
 */
package com.braneto.sinhalastickersforwhatsapp.Reloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The older reload screen: sendReload.php through Reloads.Communicator, the answer on Reloads' bus. */
@RunWith(RobolectricTestRunner.class)
public class MainReloadActivityTest {
    @Test
    public void customReloadIsSentAndTheAnswerShown() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        // Provider balance before the reload; after a custom reload of 100 it must be exactly 100
        // lower.
        long provider = new JSONObject(TestSupport.get("api/sinhalastickers/reload/balance")).getLong("balance");
        MainReloadActivity screen = Robolectric.buildActivity(MainReloadActivity.class,
                new Intent().putExtra("number", "0712345678")).setup().get();
        RecyclerView history = screen.findViewById(R.id.reloads_recyclerView);
        // Row count before the reload; a successful reload must add exactly one history row.
        int rows = history.getAdapter().getItemCount();
        // the user types the amount after the screen's 5.4 s timer has cleared the answer line
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        // The custom tile opens a popup whose emailEt field takes the amount and whose verifyBtn
        // submits it.
        screen.findViewById(R.id.customValueL).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.emailEt)).setText("100");
        popup.findViewById(R.id.verifyBtn).performClick();
        TextView answer = screen.findViewById(R.id.response);
        // The answer line fills asynchronously; runUntil pumps the looper for up to about 10 s
        // until text appears.
        TestSupport.runUntil(() -> answer.length() > 0);
        assertEquals("Reload Submitted", answer.getText().toString());
        assertEquals(provider - 100, new JSONObject(TestSupport.get("api/sinhalastickers/reload/balance")).getLong("balance"));

        // Twelve more seconds of looper time let the screen's timed steps run, after which the
        // toast and the new history row are expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(ShadowToast.showedToast("Reload Submitted"));
        assertEquals(rows + 1, history.getAdapter().getItemCount());
    }

    @Test
    public void aReloadAnsweredAfterTheWaitIsStillCharged() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        // The latch holds every sendReload answer in slowBackend until it is counted down, so the
        // reply comes only after the screen has idled for 12 s.
        CountDownLatch release = new CountDownLatch(1);
        HttpServer slow = TestSupport.slowBackend(release, "sendReload");
        try {
            MainReloadActivity screen = open();
            double before = balance();
            custom(screen, "100");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            release.countDown();
            TestSupport.runUntil(() -> ((TextView) screen.findViewById(R.id.response)).length() > 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            assertTrue(ShadowToast.showedToast("Reload Submitted"));
            // Even though the answer came late, the account balance must still drop by 100; a
            // delta of 0 demands an exact match.
            assertEquals(before - 100, balance(), 0);
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void aPackageReloadIsChargedOnlyWhenTheServerTakesItAndNeedsABalance() throws Exception {
        TestSupport.startApp();
        TestSupport.signIn();
        // Every sendReload call now answers 500, so the package reload below fails at the server.
        HttpServer down = TestSupport.failingBackend("sendReload");
        try {
            MainReloadActivity screen = open();
            double before = balance();
            int rows = screen.recyclerView.getAdapter().getItemCount();
            // 10.5 must be turned down with a toast that names the accepted range of 20 to 5000.
            custom(screen, "10.5");
            assertEquals("Enter Amount 20-5000", ShadowToast.getTextOfLatestToast());
            // The first mobitel package opens a popup that takes the number to reload.
            screen.mobitel.findViewHolderForAdapterPosition(0).itemView.performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            ((EditText) popup.findViewById(R.id.emailEt)).setText("0712345678");
            popup.findViewById(R.id.verifyBtn).performClick();
            TestSupport.runUntil(() -> ((TextView) screen.findViewById(R.id.response)).length() > 0);
            // After the failed answer, the balance and the history count must be unchanged,
            // because a package is charged only when the server accepts it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(before, balance(), 0);
            assertEquals(rows, screen.recyclerView.getAdapter().getItemCount());

            // The whole account record is saved and then removed, and the finally block writes it
            // back, so later tests see the same balance.
            Object record = read("Amount/" + TestSupport.UID);
            FirebaseDatabase.getInstance().getReference("Amount/" + TestSupport.UID).removeValue();
            try {
                // With no record under Amount/<UID>, verifying a package must end with the top-up
                // toast.
                MainReloadActivity unknown = open();
                unknown.mobitel.findViewHolderForAdapterPosition(0).itemView.performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.verifyBtn).performClick();
                assertEquals("Your balance not enough to transaction, Please top up your account", ShadowToast.getTextOfLatestToast());
            } finally {
                FirebaseDatabase.getInstance().getReference("Amount/" + TestSupport.UID).setValue(record);
            }
        } finally {
            down.stop(0);
        }
    }

    /** The older screen for a Mobitel number, its packages bound, after its 5.4 s timer has cleared the answer line. */
    private static MainReloadActivity open() throws InterruptedException {
        MainReloadActivity screen = Robolectric.buildActivity(MainReloadActivity.class,
                new Intent().putExtra("number", "0712345678")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Package rows exist only once the list has bound, so this waits until position 0 has a
        // view holder that tests can click.
        TestSupport.runUntil(() -> screen.mobitel.findViewHolderForAdapterPosition(0) != null);
        return screen;
    }

    /**
     * Opens the custom-amount popup, types the amount and submits it; any validation toast or
     * request comes from the screen.
     */
    private static void custom(MainReloadActivity screen, String amount) {
        screen.findViewById(R.id.customValueL).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.emailEt)).setText(amount);
        popup.findViewById(R.id.verifyBtn).performClick();
    }

    /** The stand-in account's balance in Amount/<uid>. */
    private static double balance() {
        // Prepending an empty string turns a Long or Double from Firebase into text that
        // parseDouble accepts.
        return Double.parseDouble("" + read("Amount/" + TestSupport.UID + "/balance"));
    }

    private static Object read(String path) {
        // A one-element array lets the anonymous listener hand its value out of the callback.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The single-value callback is delivered on the main looper, so idling it here fills
        // value[0]; if nothing arrives or the read is cancelled, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return value[0];
    }
}
