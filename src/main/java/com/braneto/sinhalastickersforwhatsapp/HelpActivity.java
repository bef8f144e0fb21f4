/*
 * Displays a remote help page in a JavaScript-enabled WebView inside a pull-to-refresh layout,
 * with menu items to go back, go forward or reload the start page. A swipe reloads the current
 * page, and the page-finished callback clears the refresh indicator and sets the title. A load
 * error swaps in a bundled error page. An interstitial ad is requested when the screen opens and
 * shown on back press if it has loaded; closing it, or pressing back when no ad is ready, opens
 * the dashboard.
 */
package com.braneto.sinhalastickersforwhatsapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class HelpActivity extends AppCompatActivity {

    WebView webview;
    SwipeRefreshLayout swipe;
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // When ConnectionManager.checkconnection returns false the connectivity screen is started,
        // but onCreate carries on and still requests the ad and loads the page.
        if (!ConnectionManager.checkconnection(getBaseContext())) {
            startActivity(new Intent(HelpActivity.this, InternetcheckActivity.class));
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.help_page_pressed_back_button));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        swipe = findViewById(R.id.swipe_help);
        // The listener uses the webview field, which Loadweb assigns below; a refresh can only
        // fire after onCreate returns, by which time the field is set.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webview.reload();
            }


        });

        Loadweb();

    }

    /**
     * The home menu item calls this again, which rebinds the WebView, reloads the start page and
     * installs a fresh WebViewClient.
     */
    public void Loadweb() {

        webview = findViewById(R.id.webView_help);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://www.sticker-help.example/andro_api/help_new/main.html");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //html loading
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // html loaded

                super.onPageFinished(view, url);
                setTitle("Help Center");
                // Stops the pull-to-refresh spinner started by a swipe.
                swipe.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                // Replaces the failing page with the error page bundled in the app's assets.
                webview.loadUrl("file:///android_asset/error.html");
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help_page_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.help_menu_back:
                // Back walks the WebView history first and closes the screen only when no earlier
                // page is left.
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
                break;
            case R.id.help_menu_forward:
                onForwardPressed();
                break;
            case R.id.help_menu_home:
                Loadweb();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onForwardPressed() {
        if (webview.canGoForward()) {
            webview.goForward();
        } else {
            Toast.makeText(this, getString(R.string.webview_button_go_back_forward), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        // The default back handling is not called; each branch leaves through the dashboard
        // Intent, either right away or once the ad is closed.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Intent intent = new Intent(HelpActivity.this, DashboardActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        }
        // Installed on every back press; when the shown ad is dismissed it opens the dashboard
        // with the same slide animation.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(HelpActivity.this, DashboardActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            }
        });


    }

}
