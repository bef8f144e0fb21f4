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

import java.time.Duration;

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
        long provider = new JSONObject(TestSupport.get("api/sinhalastickers/reload/balance")).getLong("balance");
        MainReloadActivity screen = Robolectric.buildActivity(MainReloadActivity.class,
                new Intent().putExtra("number", "0712345678")).setup().get();
        RecyclerView history = screen.findViewById(R.id.reloads_recyclerView);
        int rows = history.getAdapter().getItemCount();
        // the user types the amount after the screen's 5.4 s timer has cleared the answer line
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        screen.findViewById(R.id.customValueL).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((EditText) popup.findViewById(R.id.emailEt)).setText("100");
        popup.findViewById(R.id.verifyBtn).performClick();
        TextView answer = screen.findViewById(R.id.response);
        TestSupport.runUntil(() -> answer.length() > 0);
        assertEquals("Reload Submitted", answer.getText().toString());
        assertEquals(provider - 100, new JSONObject(TestSupport.get("api/sinhalastickers/reload/balance")).getLong("balance"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertTrue(ShadowToast.showedToast("Reload Submitted"));
        assertEquals(rows + 1, history.getAdapter().getItemCount());
    }
}
