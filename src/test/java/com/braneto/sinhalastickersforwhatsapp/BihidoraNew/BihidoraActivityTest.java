/*
 * Checks that the dashboard's Bihidora and Rasakatha tiles each start an activity that loads its
 * own web page. The test clicks a tile, takes the intent the dashboard started, builds the
 * matching activity from it and reads the last URL given to its blogWebview.
 */
package com.braneto.sinhalastickersforwhatsapp.BihidoraNew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.Rasakatha.RasakathaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BihidoraActivityTest {
    @Test
    public void showsTheBihidoraAndRasakathaPages() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.bihidora).performClick();
        // The started intent is passed in, so the section activity gets exactly the extras the
        // dashboard put on it. getNextStartedActivity consumes that intent, so the Rasakatha click
        // below reads a new one.
        BihidoraActivity section = Robolectric.buildActivity(BihidoraActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("https://stickers.example/bihidora/", shadowOf((WebView) section.findViewById(R.id.blogWebview)).getLastLoadedUrl());
        dashboard.findViewById(R.id.rasakatha).performClick();
        section = Robolectric.buildActivity(RasakathaActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        assertEquals("https://stickers.example/rasakatha/", shadowOf((WebView) section.findViewById(R.id.blogWebview)).getLastLoadedUrl());
    }
}
