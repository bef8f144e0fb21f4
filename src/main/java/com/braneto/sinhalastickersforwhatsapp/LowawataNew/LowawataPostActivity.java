/*
 * Displays one post passed in through the launching intent: its title, date and author in text
 * views, its featured image loaded by Glide, and its HTML body rendered in a WebView with
 * JavaScript on. The default action bar is hidden and the collapsing toolbar carries the post
 * title instead.
 */
package com.braneto.sinhalastickersforwhatsapp.LowawataNew;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.braneto.sinhalastickersforwhatsapp.R;

public class LowawataPostActivity extends AppCompatActivity {
    private AdView mAdView;
    private WebView webview;
    RequestOptions option;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lowawata_post);

        getSupportActionBar().hide();

        mAdView = findViewById(R.id.lowawata_banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The same shape is shown while the image loads and when it fails to load.
        option = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.lowawata_loading_shape)
                .error(R.drawable.lowawata_loading_shape);

        // The intent must carry extras, because getExtras() is used without a check; a missing key
        // just yields a null string.
        String post_title = getIntent().getExtras().getString("post_title");
        String post_date = getIntent().getExtras().getString("post_date");
        String author = getIntent().getExtras().getString("post_author");
        String body = getIntent().getExtras().getString("post_body");
        String featured_image = getIntent().getExtras().getString("post_featured_image");

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        // Title display is turned on so the post title set at the end appears in the collapsing
        // toolbar.
        collapsingToolbarLayout.setTitleEnabled(true);
        TextView title = findViewById(R.id.post_post_title);
        TextView date = findViewById(R.id.post_post_date);
        TextView authorView = findViewById(R.id.post_post_author);
        ImageView featured = findViewById(R.id.post_post_featured_image);

        webview = findViewById(R.id.webView);
        // The body is rendered from the string with no base URL, so relative links or image paths
        // inside it have no page to resolve against.
        webview.loadDataWithBaseURL(null, body, "text/html", "UTF-8", null);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);

        title.setText(post_title);
        date.setText(post_date);
        authorView.setText(author);

        //featured image
        Glide.with(this).load(featured_image).apply(option).into(featured);

        //setup toolbar title
        collapsingToolbarLayout.setTitle(post_title);
    }
}
