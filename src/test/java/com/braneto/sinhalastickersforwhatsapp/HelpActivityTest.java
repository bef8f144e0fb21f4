/*
 * Opens the help screen and checks its web page, its toolbar menu and its refresh indicator. The
 * forward item shows a toast when there is no history, back starts the dashboard, and the back
 * menu item finishes the screen. Pull-to-refresh stops when the web client reports that the page
 * has loaded.
 */
package com.braneto.sinhalastickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    @Test
    public void showsTheHelpPageAndGoesBackToTheDashboard() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        assertEquals("https://www.sticker-help.example/andro_api/help_new/main.html",
                shadowOf((WebView) help.findViewById(R.id.webView_help)).getLastLoadedUrl());
        // Nothing has been navigated to yet, so forward has nowhere to go and only shows a toast.
        shadowOf(help).clickMenuItem(R.id.help_menu_forward);
        assertEquals("No next page to go forward to", ShadowToast.getTextOfLatestToast());

        help.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DashboardActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
        shadowOf(help).clickMenuItem(R.id.help_menu_back);
        assertTrue(help.isFinishing());
    }

    @Test
    public void pullToRefreshStopsOnceThePageHasLoaded() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        SwipeRefreshLayout swipe = help.findViewById(R.id.swipe_help);
        swipe.setRefreshing(true);
        WebView web = help.findViewById(R.id.webView_help);
        // The activity's own WebViewClient is called directly with the loaded URL, as a finished
        // load would call it. This call must clear the refreshing state.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());
    }
}
