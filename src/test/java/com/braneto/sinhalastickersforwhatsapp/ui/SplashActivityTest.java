/*
 * Robolectric tests of SplashActivity's start paths: it saves the fetched remote settings into
 * REMOTE_DATA, moves on to DashboardActivity, blocks with a message when the served DEVELOP_MODE
 * is true, restarts itself when the settings cannot be fetched, and offers a retry popup when
 * offline. The stubs.dir system property selects the stubs directory in use, so each test that
 * sets it clears it in a finally block to keep later tests on the default files.
 */
package com.braneto.sinhalastickersforwhatsapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.StubServers;
import com.braneto.sinhalastickersforwhatsapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void savesTheFetchedRemoteSettings() throws Exception {
        TestSupport.startApp();
        SharedPreferences remote = RuntimeEnvironment.getApplication().getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        // BASE_URL must equal the local backend's address, and AT_LEAST_TO_CLAIM is stored as
        // text; the DEVELOP_MODE default of true makes a missing key fail the check.
        assertEquals(TestSupport.BASE, remote.getString("BASE_URL", ""));
        assertEquals("500", remote.getString("AT_LEAST_TO_CLAIM", ""));
        assertFalse(remote.getBoolean("DEVELOP_MODE", true));
    }

    @Test
    public void opensTheDashboard() throws Exception {
        StubServers.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits up to about 10 s for the first started activity, because the splash moves on only
        // after its timer and the settings fetch.
        TestSupport.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheDevelopModeMessageInstead() throws Exception {
        // serverValue copies the stubs to a temp directory with DEVELOP_MODE set to true and
        // points stubs.dir there; the finally block clears the property even if the build throws.
        TestSupport.serverValue("DEVELOP_MODE", true);
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        } finally {
            System.clearProperty("stubs.dir");
        }
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Sinhala Stickers is being updated. Please come back in a little while.",
                ((TextView) popup.findViewById(R.id.messageTextTv)).getText().toString());
        // Waiting 3.5 real seconds and then idling the looper passes the splash's usual delay, yet
        // in develop mode no next screen may be started.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void startsAgainInItsOwnPlaceWhenTheSettingsCannotBeFetched() {
        // A directory that does not exist leaves the settings unavailable, and the splash must
        // relaunch itself and finish.
        System.setProperty("stubs.dir", "target/no-such-stubs");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            assertTrue(splash.isFinishing());
        } finally {
            System.clearProperty("stubs.dir");
        }
    }

    @Test
    public void offersRetryWhenNotConnected() {
        // With no active network and both Wi-Fi and mobile disconnected, the splash shows a retry
        // popup; pressing retry while still offline shows the connection toast and restarts
        // SplashActivity.
        TestSupport.offline();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.retryBtn).performClick();
        assertEquals("Please Check Your Connection !", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
