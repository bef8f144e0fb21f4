/*
 * Lists reload winners fetched from a Retrofit API whose base URL comes from the private
 * REMOTE_DATA preferences. loadWinners runs once from initAction and again on each refresh tap. It
 * spins the refresh icon and hides the list; on a good response it parses the JSON array into
 * SubscribersModel items for SubscribersAdapter and picks the list or the empty view by the
 * result. An interstitial ad is requested in init and shown, when loaded, on leaving the screen,
 * and its close listener then carries on to ReloadSubscribersAddActivity. isNetWork gates the
 * request, so a tap while offline ends with a toast and no call is made.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.SubscribersAdapter;
import com.braneto.sinhalastickersforwhatsapp.SubscribersModel;
import com.braneto.sinhalastickersforwhatsapp.ReloadSubscribers.ReloadSubscribersAddActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReloadWinnersActivity extends AppCompatActivity implements Animation.AnimationListener {
    private SubscribersAdapter mAdapter;
    private APIService mAPIService;
    private RecyclerView winnersRv;
    ImageView refreshIv, backBtn, empty_view;
    private LinearLayout winnersListLayout;
    Animation bounce, rotate;
    /**
     * Private preferences that hold the API base URL under the key BASE_URL.
     */
    SharedPreferences REMOTE_DATA;
    /**
     * Loaded once in init. Both back paths show it when it is ready and continue navigation from
     * its onAdClosed listener.
     */
    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reload_winners_activity);
        init();
        initAction();
    }

    private void init() {
        REMOTE_DATA = getSharedPreferences("REMOTE_DATA", MODE_PRIVATE);
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL", ""));
        backBtn = findViewById(R.id.backBtn1);
        empty_view = findViewById(R.id.empty_view);
        refreshIv = findViewById(R.id.refreshIv);
        winnersRv = findViewById(R.id.recyclerViewWinners);
        winnersListLayout = findViewById(R.id.winnersListLayout);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.help_page_pressed_back_button));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // Loads the bounce and rotate animations that loadWinners plays on the refresh icon.
        animate();
    }

    private void animate() {
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        rotate.setAnimationListener(this);
        bounce.setAnimationListener(this);
    }

    private void initAction() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the ad is ready it is shown and leaving waits for onAdClosed; otherwise
                // onBackPressed runs at once. Each tap sets a new listener that replaces the
                // previous one.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    onBackPressed();
                }
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // After the ad closes this calls onBackPressed, which starts
                        // ReloadSubscribersAddActivity when no loaded ad remains.
                        onBackPressed();
                    }
                });
            }
        });
        refreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWinners();
            }
        });
        // First fetch when the screen opens; the refresh icon repeats it.
        loadWinners();
    }

    private void loadWinners() {
        // Loading state: the refresh drawable spins, the list is hidden and the empty view is
        // shown. Every way out of the request swaps the icon back to ic_refresh with a bounce.
        refreshIv.setImageResource(R.drawable.refresh);
        refreshIv.startAnimation(rotate);
        winnersListLayout.setVisibility(View.GONE);
        // The empty view stays visible on every failure path, since only a parsed response reaches
        // the visibility choice below.
        empty_view.setVisibility(View.VISIBLE);
        if (isNetWork(this)) {
            mAPIService.ReloadWinners().enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    // Error responses carry no body
                    if (response.body() == null) {
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        Toasty.error(ReloadWinnersActivity.this, "Connection not stable !", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The Gson tree is turned back into JSON text so that org.json can parse it; a
                    // body that is not a JSON array throws JSONException.
                    String response_text = response.body().toString();
                    List<SubscribersModel> store = new ArrayList<>();
                    refreshIv.startAnimation(bounce);
                    refreshIv.setImageResource(R.drawable.ic_refresh);
                    try {
                        JSONArray jsonArray = new JSONArray(response_text);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each entry must hold all five keys. getString throws on a missing
                            // one, which sends the whole list to the catch below with the empty
                            // view still shown.
                            JSONObject winner = jsonArray.getJSONObject(i);
                            SubscribersModel model = new SubscribersModel();
                            model.id = winner.getString("id");
                            model.first_name = winner.getString("first_name");
                            model.last_name = winner.getString("last_name");
                            model.city = winner.getString("city");
                            model.created_at = winner.getString("created_at");
                            store.add(model);
                        }
                        // A new adapter on each load replaces the previous list.
                        mAdapter = new SubscribersAdapter(ReloadWinnersActivity.this, store);
                        winnersRv.setAdapter(mAdapter);
                        winnersRv.setLayoutManager(new LinearLayoutManager(ReloadWinnersActivity.this));
                        // Example: an array of two winners gives a store of size 2, so the list
                        // shows and the empty view hides. An empty array [] keeps the empty view.
                        if (store.isEmpty()) {
                            winnersListLayout.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                        } else {
                            winnersListLayout.setVisibility(View.VISIBLE);
                            empty_view.setVisibility(View.GONE);
                        }
                    } catch (JSONException e1) {
                        Toasty.error(ReloadWinnersActivity.this, "Connection not stable !", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    refreshIv.startAnimation(bounce);
                    refreshIv.setImageResource(R.drawable.ic_refresh);
                    Toasty.error(ReloadWinnersActivity.this, "Connection not stable !", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            refreshIv.startAnimation(bounce);
            refreshIv.setImageResource(R.drawable.ic_refresh);
            Toasty.error(ReloadWinnersActivity.this, "Connection not stable !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Uses the same ad gate as the back button: show the ad if it is loaded, else go straight to
     * ReloadSubscribersAddActivity. This activity is not finished, so it stays on the back stack.
     */
    @Override
    public void onBackPressed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }else {
            startActivity(new Intent(ReloadWinnersActivity.this, ReloadSubscribersAddActivity.class));
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        }
        // Registered on every call and replaces any earlier listener, so closing the ad leads on
        // to ReloadSubscribersAddActivity.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Intent intent = new Intent(ReloadWinnersActivity.this, ReloadSubscribersAddActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            }
        });
    }

    /**
     * The animation callbacks are empty, so registering this activity as listener adds no
     * behaviour.
     */
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Returns true when Wi-Fi or mobile data is both available and connected, and otherwise falls
     * back to the active network, which covers other transports. A null NetworkInfo for a type
     * counts as not connected.
     */
    private boolean isNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (wifi != null && wifi.isAvailable() && wifi.isConnected()
                || mobile != null && mobile.isAvailable() && mobile.isConnected()) {
            return true;
        }
        return (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected());
    }

}
