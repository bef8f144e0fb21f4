/*
 * Shows the company website in a WebView with JavaScript enabled, and covers the first load with a
 * progress dialog that the page-finished or error callback dismisses. A load error swaps in a
 * bundled HTML error page. Both reload and back compare the current URL with that page, so refresh
 * retries the real site and back leaves rather than returning to the failed address.
 * Swipe-to-refresh and the refresh icon share reload, and back steps through the WebView history
 * before returning to CompanyAboutActivity.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.CompanyProfile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braneto.sinhalastickersforwhatsapp.R;

public class CompanyWebPageActivity extends AppCompatActivity {
    /**
     * Asset page shown after a load error. It is compared with webview.getUrl() to tell whether
     * the error page is the current one.
     */
    private static final String ERROR_PAGE = "file:///android_asset/error.html";
    private WebView webview;
    private SwipeRefreshLayout swipe;
    private ProgressDialog progressDialog;
    private ImageView refreshIv;
    private ImageView backBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_web_page);
        progressDialog = new ProgressDialog(this);
        swipe = findViewById(R.id.swipe_help);
        refreshIv = findViewById(R.id.refreshIv);
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        refreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
                // Clears the spinner at once instead of waiting for the page to finish loading.
                swipe.setRefreshing(false);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
                swipe.setRefreshing(false);
            }
        });
        progressDialog.setTitle("Website");
        progressDialog.setMessage("Loading..");
        // Shown before LoadWeb so that it covers the first load; onPageFinished or onReceivedError
        // dismisses it.
        progressDialog.show();
        LoadWeb();
    }

    public void LoadWeb() {
        // The WebView field is assigned here, so reload and onBackPressed depend on LoadWeb having
        // run in onCreate.
        webview = findViewById(R.id.webView_help);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl("https://www.company.example/");
        webview.setWebViewClient(new WebViewClient() {
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setTitle("Example Company");
                progressDialog.dismiss();
            }

            // Replaces the failed page with the asset error page and dismisses the loading dialog.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                progressDialog.dismiss();
                webview.loadUrl(ERROR_PAGE);
            }
        });
    }

    /** Reloads the page; after a load error, the website itself rather than the error page. */
    private void reload() {
        if (ERROR_PAGE.equals(webview.getUrl())) {
            webview.loadUrl("https://www.company.example/");
        } else {
            webview.reload();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first. From the first page, or from the error
        // page (behind which lies the address that failed), it leaves for CompanyAboutActivity.
        if (webview.canGoBack() && !ERROR_PAGE.equals(webview.getUrl())) {
            webview.goBack();
        } else {
            startActivity(new Intent(this, CompanyAboutActivity.class));
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so that the dialog window does not outlive its activity.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
