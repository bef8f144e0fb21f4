/*
 * Shows the signed-in user's balance and saved favorite entries, both fetched from a server whose
 * base URL is kept in shared preferences. onCreate runs init, which builds the API client and
 * binds views only when a network is up and otherwise shows a blocking not-connected dialog. It
 * then runs initAction, which, when a user is signed in and ConnectionManager reports a
 * connection, starts two independent asynchronous requests. One writes the balance into amountTv;
 * the other turns the "favorites" array into FavoriteModel items for the RecyclerView. Both
 * requests share the progress overlay, and back navigation always leads to MainReloadActivity.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Favorite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.ConnectionManager;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads.MainReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.config.Config;
import com.braneto.sinhalastickersforwhatsapp.ui.SplashActivity;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteActivity extends AppCompatActivity {

    Config config;
    /**
     * One dialog instance, created before the network check, is reused by every call to
     * not_connected().
     */
    Dialog notConnectedDialog;


    private APIService mAPIService;
    FirebaseAuth firebaseAuth;

    RelativeLayout progressRL;
    ProgressBar progressBar;

    RecyclerView favorite_recyclerView;
    FavoriteAdapter favoriteAdapter;
    /**
     * Replaced with a fresh list on each successful favorites response, so old entries never carry
     * over.
     */
    private ArrayList<FavoriteModel> favoriteModels;

    ImageView backBtn,empty_view;
    TextView amountTv;

    private LinearLayout favoriteListLayout;

    private AdView mAdView;


    public static String reload_banner_url = "reload_banner_url";

    /**
     * Holds the "BASE_URL" entry that init() passes to ApiUtils when building mAPIService.
     */
    private SharedPreferences REMOTE_DATA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        // init() must run first: the requests started from initAction() use mAPIService,
        // firebaseAuth, progressRL and the views that init() binds.
        init();
        initAction();
    }

    private void init() {
        REMOTE_DATA = this.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        // the dialog is needed by not_connected() even when offline
        notConnectedDialog = new Dialog(this);
        // When offline, every view field and mAPIService stays null, and only the dialog is set
        // up.
        if (isNetWork(this)) {
            config = new Config();
            mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL", ""));
            firebaseAuth = FirebaseAuth.getInstance();
            favorite_recyclerView = findViewById(R.id.favorite_recyclerView);
            empty_view = findViewById(R.id.empty_view);

            amountTv = findViewById(R.id.amountTv);
            backBtn = findViewById(R.id.backBtn);
            favoriteListLayout = findViewById(R.id.favoriteListLayout);

            // The list's own size does not depend on its items, so the RecyclerView can skip
            // re-measuring itself when items change.
            favorite_recyclerView.setHasFixedSize(true);
            favorite_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            progressBar = findViewById(R.id.progress);
            // Replaces the progress bar's default spinner with the SpinKit fading-circle
            // animation.
            FadingCircle circle = new FadingCircle();
            progressBar.setIndeterminateDrawable(circle);
            progressRL = findViewById(R.id.progressRL);

            ads();


        }else
        {
            not_connected();
        }


    }

    private void initAction() {
        // views are only bound in init() when a network was available
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }


        // Both requests send the user's uid, so nothing is fetched unless someone is signed in.
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        if (ConnectionManager.checkconnection(getBaseContext())) {

            if (firebaseUser != null) {
                // The two calls run concurrently and each hides progressRL when it completes.
                // Whichever response arrives first hides the overlay while the other request may
                // still be pending.
                MY_Balance();
                Favorites();

            }
        } else {

            not_connected();

        }

    }

    /**
     * super is not called; back opens MainReloadActivity in place of this activity with an empty
     * "number" extra.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(FavoriteActivity.this, MainReloadActivity.class);
        // An empty "number" extra is passed, so MainReloadActivity opens without a preset number.
        intent.putExtra("number", "");
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        // Finishing removes this screen from the back stack, so going back from MainReloadActivity
        // does not return here.
        finish();


    }



    /**
     * Can run twice on one launch, from init() and initAction(), and both times fills and shows
     * the same notConnectedDialog.
     */
    private void not_connected() {


        // Not cancelable, so the user can only leave through the retry controls.
        notConnectedDialog.setCancelable(false);
        notConnectedDialog.setContentView(R.layout.not_connected);
        Button retryBtn = notConnectedDialog.findViewById(R.id.retryBtn);
        ImageView retryImg = notConnectedDialog.findViewById(R.id.retryImg);

        // Retry shows a toast and opens SplashActivity. It neither dismisses the dialog nor
        // finishes this activity.
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(FavoriteActivity.this, "Please Check Your Connection !", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(FavoriteActivity.this, SplashActivity.class);
                startActivity(intent);
            }
        });

        retryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(FavoriteActivity.this, "Please Check Your Connection !", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(FavoriteActivity.this, SplashActivity.class);
                startActivity(intent);
            }
        });

        // A transparent window background lets the not_connected layout's own shape show instead
        // of the default dialog frame.
        notConnectedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notConnectedDialog.show();

    }

    private void MY_Balance() {
        // Shown before any check. Every completion path and the offline branch hide it again.
        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();


        if (isNetWork(this)) {
            if (firebaseUser != null) {
                // Sends the uid from the firebaseAuth instance captured in init(), not the freshly
                // read firebaseUser.
                mAPIService.GetData(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        // error responses carry no body
                        if (response.body() == null) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(FavoriteActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                            return;
                        }

                        // String.valueOf on the Gson JsonElement yields its JSON text, which
                        // org.json parses again below.
                        String responseData = String.valueOf(response.body());

                        progressRL.setVisibility(View.GONE);

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseData);

                            // getInt throws JSONException when "balance" is missing or not
                            // numeric, and the catch then shows the error toast. For example,
                            // {"balance":250} displays "250".
                            int balance = jsonObject.getInt("balance");
                            amountTv.setText(balance + "");


                        } catch (JSONException e) {

                            Toasty.error(FavoriteActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(FavoriteActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });

            }
        } else {

            // Offline here means the balance text keeps whatever the layout set.
            progressRL.setVisibility(View.GONE);
            Toasty.error(FavoriteActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }


    private void Favorites() {

        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();


        if (isNetWork(this)) {
            if (firebaseUser != null) {
                mAPIService.GetFavorite(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                        // error responses carry no body
                        if (response.body() == null) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(FavoriteActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                            return;
                        }

                        String responseData = String.valueOf(response.body());

                        progressRL.setVisibility(View.GONE);

                        // A new list is built on every response, so repeated calls do not append
                        // duplicates.
                        favoriteModels = new ArrayList<>();

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(responseData);
                            // The expected body is
                            // {"favorites":[{"id":1,"number":"...","amount":100}, ...]}, and a
                            // missing array goes straight to the catch.
                            JSONArray jsonArray = jsonObject.getJSONArray("favorites");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject favoriteJson = jsonArray.getJSONObject(i);

                                FavoriteModel favoriteModel = new FavoriteModel();
                                // A missing or mistyped "id", "number" or "amount" in any entry
                                // throws and aborts the whole loop, so no adapter is set and the
                                // list stays as before.
                                favoriteModel.setId(favoriteJson.getInt("id"));
                                favoriteModel.setNumber(favoriteJson.getString("number"));
                                favoriteModel.setAmount(favoriteJson.getInt("amount"));
                                favoriteModels.add(favoriteModel);
                            }


                            // A new adapter is created on each response instead of updating the
                            // existing one.
                            favoriteAdapter = new FavoriteAdapter(FavoriteActivity.this, favoriteModels);
                            favorite_recyclerView.setAdapter(favoriteAdapter);


                            // With an empty array, only the empty-state image shows. Otherwise the
                            // list layout shows and the image is hidden.
                            if (favoriteModels.isEmpty()){
                                empty_view.setVisibility(View.VISIBLE);
                                favoriteListLayout.setVisibility(View.GONE);
                            }else
                            {
                                empty_view.setVisibility(View.GONE);
                                favoriteListLayout.setVisibility(View.VISIBLE);

                            }



                        } catch (JSONException e) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(FavoriteActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(FavoriteActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });

            }
        } else {
            // Unlike the empty-list case, this hides the RecyclerView itself rather than
            // favoriteListLayout.
            empty_view.setVisibility(View.VISIBLE);
            favorite_recyclerView.setVisibility(View.GONE);
            progressRL.setVisibility(View.GONE);
            Toasty.error(FavoriteActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }


    }


    private void ads() {
        //ADS
        mAdView = findViewById(R.id.favorite_banner_ad);
        // A default AdRequest with no targeting loads the banner bound in init(). It runs only on
        // the online path, so mAdView stays null when offline.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

    }


    /**
     * Returns true if Wi-Fi or mobile data is both available and connected, and otherwise falls
     * back to the active network of any type.
     */
    private boolean isNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // either network type may be absent on a device
        if (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected()||
                mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnected()) {
            return true;
        } else {
            // This fallback covers transports other than Wi-Fi and mobile, where both
            // type-specific lookups are null or disconnected.
            if (cm.getActiveNetworkInfo() != null
                    && cm.getActiveNetworkInfo().isAvailable()
                    && cm.getActiveNetworkInfo().isConnected()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
