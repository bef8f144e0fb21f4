/*
 * Shows a web page whose address comes from Firebase Remote Config in a WebView, with
 * pull-to-refresh, back and forward navigation from the options menu, a footer banner ad, and an
 * interstitial ad shown on leaving. onCreate wires the views and ads, then calls Loadweb, which
 * the swipe gesture and the refresh menu item also call. Loadweb starts a config fetch but reads
 * the URL straight away, so it loads whatever value is active at that moment: the XML defaults or
 * values activated by an earlier fetch. The WebViewClient drives the progress bar and the swipe
 * spinner, and back navigation walks the WebView history before closing the screen.
 */
package com.braneto.sinhalastickersforwhatsapp.LowawataNew;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.braneto.sinhalastickersforwhatsapp.ConnectionManager;
import com.braneto.sinhalastickersforwhatsapp.InternetcheckActivity;
import com.braneto.sinhalastickersforwhatsapp.R;

public class LowawataActivity extends AppCompatActivity {
    /**
     * Remote Config key whose string value is the address Loadweb opens.
     */
    public static String webview_url_lowawata = "webview_url_lowawata";
    /**
     * Remote Config key whose boolean decides whether the footer banner container is made visible.
     */
    public static String LOWAWATA_FOOTER_BANNER_AD_ENABLE = "is_lowawata_footer_banner_ad_enable";

    WebView blogWebview;
    SwipeRefreshLayout swipe;

    RelativeLayout bihidora_footer_banner_ad;

    InterstitialAd interstitialAd;
    ProgressDialog progressDialog;
    private AdView mAdView;
    FirebaseRemoteConfig fireConfig;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihidora);

        progressBar = findViewById(R.id.progress);
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        // Stays hidden until the WebViewClient reports that a page has started.
        progressBar.setVisibility(View.GONE);

        // Without a connection the check screen is opened on top, but onCreate carries on and
        // still starts loading the page beneath it.
        if (!ConnectionManager.checkconnection(getBaseContext())) {
            startActivity(new Intent(this, InternetcheckActivity.class));
        }

        fireConfig = FirebaseRemoteConfig.getInstance();
        fireConfig.setDefaults(R.xml.remote_config_xml);
        fireConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    fireConfig.fetchAndActivate();
                }
            }
        });

        bihidora_footer_banner_ad = findViewById(R.id.bihidora_footer_banner_ad);
        // This is read right after the fetch starts and before its callback runs, so it uses the
        // default or an earlier activated value. When it is false the container keeps the
        // visibility the layout gives it.
        if (fireConfig.getBoolean(LowawataActivity.LOWAWATA_FOOTER_BANNER_AD_ENABLE)) {
            bihidora_footer_banner_ad.setVisibility(View.VISIBLE);
        }

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request is made whether or not its container is visible.
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.help_page_pressed_back_button));
        AdRequest interstitialAdRequest = new AdRequest.Builder().build();
        // Loaded here so it has time to be ready when onBackPressed leaves the screen.
        interstitialAd.loadAd(interstitialAdRequest);

        swipe = findViewById(R.id.swipe_blog);
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Loadweb();
            }
        });
        Loadweb();
    }

    public void Loadweb() {
        fireConfig = FirebaseRemoteConfig.getInstance();
        fireConfig.setDefaults(R.xml.remote_config_xml);
        fireConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    fireConfig.fetchAndActivate();
                }
            }
        });
        blogWebview = findViewById(R.id.blogWebview);
        // Loads the configured start address, not the page now on screen, so the swipe and the
        // refresh item both return to the start page.
        blogWebview.loadUrl(fireConfig.getString(LowawataActivity.webview_url_lowawata));
        blogWebview.getSettings().setJavaScriptEnabled(true);
        blogWebview.setWebViewClient(new WebViewClient());
        blogWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Paired with the hide in onPageFinished, so the bar shows for the length of each
                // page load.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle("Lowawata");
                progressBar.setVisibility(View.GONE);
                // The swipe spinner is cleared only here, so it keeps turning until a page
                // finishes loading.
                swipe.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Replaces the failed page with a bundled error page; that load passes through the
                // same callbacks, so the progress bar and spinner are cleared when it finishes.
                blogWebview.loadUrl("file:///android_asset/error.html");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.downloader_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.download_menu_back:
                // Goes through onBackPressed, so the menu back item steps back in history or
                // closes the screen just like the system back key.
                onBackPressed();
                break;
            case R.id.download_menu_forward:
                onForwardPressed();
                break;
            case R.id.download_menu_refresh:
                Loadweb();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onForwardPressed() {
        if (blogWebview.canGoForward()) {
            blogWebview.goForward();
        } else {
            Toast.makeText(this, "Can't go further.!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (blogWebview.canGoBack()) {
            blogWebview.goBack();
        } else {
            // With no history left the activity finishes, and the interstitial is shown only if it
            // has finished loading; otherwise the screen simply closes.
            finish();

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }
            });
        }
    }

}
