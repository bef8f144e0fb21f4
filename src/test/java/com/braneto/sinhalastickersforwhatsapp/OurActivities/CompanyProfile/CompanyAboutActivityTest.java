/*
 * Robolectric tests drive the company about screen and the in-app web page it opens, checking
 * which addresses get loaded and which screens get started. Each test builds activities with
 * Robolectric.buildActivity(...).setup() and clicks views by id. Results are read through shadows:
 * the WebView shadow's last loaded URL and the activity shadow's next started intent. The intent
 * taken from one activity is fed into building the next, so the chain of screens is followed by
 * hand rather than by a real task stack.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.CompanyProfile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braneto.sinhalastickersforwhatsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CompanyAboutActivityTest {
    @Test
    public void theCompanyPageOpensItsWebPageWhoseBackReturns() {
        CompanyAboutActivity about = Robolectric.buildActivity(CompanyAboutActivity.class).setup().get();
        about.findViewById(R.id.web_page).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        // The intent captured from the about screen builds the web page activity, so the page runs
        // with the extras the about screen sends.
        CompanyWebPageActivity page = Robolectric.buildActivity(CompanyWebPageActivity.class, web).setup().get();
        assertEquals("https://www.company.example/", shadowOf((WebView) page.findViewById(R.id.webView_help)).getLastLoadedUrl());
        page.findViewById(R.id.backBtn).performClick();
        assertEquals(CompanyAboutActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterALoadErrorRefreshTriesTheSiteAgainAndBackLeaves() {
        CompanyWebPageActivity page = Robolectric.buildActivity(CompanyWebPageActivity.class).setup().get();
        WebView web = page.findViewById(R.id.webView_help);
        // Calling the WebView client the page installed simulates a failed host lookup without any
        // network; the page answers by loading its bundled error asset.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://www.company.example/");
        assertEquals("file:///android_asset/error.html", shadowOf(web).getLastLoadedUrl());
        // Refresh loads the site address again rather than reloading the error page.
        page.findViewById(R.id.refreshIv).performClick();
        assertEquals("https://www.company.example/", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", "https://www.company.example/");
        // the WebView's history then holds the address that failed with the error page over it
        shadowOf(web).pushEntryToHistory("https://www.company.example/");
        shadowOf(web).pushEntryToHistory("file:///android_asset/error.html");
        // With the error page on top of that history, back starts the about screen instead of
        // returning to the failed address.
        page.onBackPressed();
        assertEquals(CompanyAboutActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCompanyPageLinksToTheStoreAndFacebook() {
        CompanyAboutActivity about = Robolectric.buildActivity(CompanyAboutActivity.class).setup().get();
        about.findViewById(R.id.rate_app).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work triggered by the dialog button finish before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://play.google.com/store/apps/details?id=com.braneto.sinhalastickersforwhatsapp",
                shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.fb_page).performClick();
        assertEquals("https://www.facebook.com/examplecompany/", shadowOf(about).getNextStartedActivity().getDataString());
    }
}
