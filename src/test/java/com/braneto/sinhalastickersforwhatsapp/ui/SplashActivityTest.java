package com.braneto.sinhalastickersforwhatsapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import com.braneto.sinhalastickersforwhatsapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void savesTheFetchedRemoteSettings() throws Exception {
        TestSupport.startApp();
        SharedPreferences remote = RuntimeEnvironment.getApplication().getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        assertEquals(TestSupport.BASE, remote.getString("BASE_URL", ""));
        assertEquals("500", remote.getString("AT_LEAST_TO_CLAIM", ""));
        assertFalse(remote.getBoolean("DEVELOP_MODE", true));
    }
}
