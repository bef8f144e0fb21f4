/*
 * Shows one web page inside a WebView, with its address looked up in Firebase Remote Config under
 * the key held in urlKey. onCreate hides the spinner and opens InternetcheckActivity when no
 * network is connected, then calls Loadweb either way. Pull-to-refresh and the refresh menu item
 * call Loadweb again. The WebViewClient ties page progress to the spinner, the swipe indicator and
 * the title, and a failed load is replaced by a bundled error page. Back first walks the WebView's
 * history and only closes the screen when there is none.
 */
package com.braneto.sinhalastickersforwhatsapp.BihidoraNew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.braneto.sinhalastickersforwhatsapp.ConnectionManager;
import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.InternetcheckActivity;
import com.braneto.sinhalastickersforwhatsapp.R;

/**
 * The Bihidora web section: shows the page at the remote setting dashboard_bihidora_url.
 */
public class BihidoraActivity extends AppCompatActivity {

    WebView blogWebview;
    SwipeRefreshLayout swipe;
    ProgressBar progressBar;
    // Remote setting that holds the page's address, and the title shown once it has loaded.
    protected String urlKey = DashboardActivity.dashboard_bihidora_url;
    /**
     * Both fields are protected and non-final so a subclass can reassign them in an instance
     * initializer, as RasakathaActivity does; that initializer runs after these ones and before
     * onCreate reads them.
     */
    protected String title = "Bihidora";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bihidora);

        progressBar = findViewById(R.id.progress);
        progressBar.setIndeterminateDrawable(new FadingCircle());
        progressBar.setVisibility(View.GONE);

        if (!ConnectionManager.checkconnection(getBaseContext())) {
            startActivity(new Intent(this, InternetcheckActivity.class));
        }

        swipe = findViewById(R.id.swipe_blog);
        swipe.setOnRefreshListener(this::Loadweb);
        Loadweb();
    }

    public void Loadweb() {
        // Each call looks the view up again and installs a fresh client before loading, so a
        // refresh goes back to the configured address rather than reloading the page currently
        // shown.
        blogWebview = findViewById(R.id.blogWebview);
        blogWebview.getSettings().setJavaScriptEnabled(true);
        blogWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle(title);
                progressBar.setVisibility(View.GONE);
                swipe.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Loading the asset page fires onPageStarted and onPageFinished again, so the
                // spinner and the refresh indicator are still cleared after an error.
                blogWebview.loadUrl("file:///android_asset/error.html");
            }
        });
        blogWebview.loadUrl(FirebaseRemoteConfig.getInstance().getString(urlKey));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.downloader_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.download_menu_back) {
            // Reuses the back rule below, so this item steps back through the page history before
            // it closes the screen.
            onBackPressed();
        } else if (item.getItemId() == R.id.download_menu_forward) {
            if (blogWebview.canGoForward()) {
                blogWebview.goForward();
            } else {
                Toast.makeText(this, "Can't go further.!", Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.download_menu_refresh) {
            Loadweb();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (blogWebview.canGoBack()) {
            blogWebview.goBack();
        } else {
            finish();
        }
    }
}
