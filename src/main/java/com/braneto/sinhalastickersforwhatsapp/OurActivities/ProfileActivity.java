/*
 * Shows the signed-in user's profile screen. The balance and name come from a backend reached
 * through a Retrofit service, and three switchable lists (reloads, purchased sticker packs and
 * top-up history) share one empty-state image and load when the screen opens, on refresh, or when
 * their tab is chosen. The three list fetchers follow one pattern: check connectivity and the
 * Firebase user, enqueue the call, parse the JSON body with org.json, sort it, and install a new
 * adapter. Top-ups run as a chain: a country lookup opens either the amount dialog or
 * BillingActivity, and the typed amount is kept in fields across the PayHere payment activity. Its
 * result then records the top-up, posts reward points and shows a popup that rereads the balance.
 * The progress overlay, the refresh icon animations and one reused Dialog are shared state that
 * every flow toggles.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.Manager.PrefManager;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads.AdapterReload;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads.ReloadModel;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.StickerPackList.AdapterSPL;
import com.braneto.sinhalastickersforwhatsapp.StickerPackList.StickerPackLModel;
import com.braneto.sinhalastickersforwhatsapp.TopUpHistory.TopUpAdapter;
import com.braneto.sinhalastickersforwhatsapp.TopUpHistory.TopUpModel;
import com.braneto.sinhalastickersforwhatsapp.config.Config;
import com.braneto.sinhalastickersforwhatsapp.ui.SplashActivity;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lk.payhere.androidsdk.PHConfigs;
import lk.payhere.androidsdk.PHMainActivity;
import lk.payhere.androidsdk.PHResponse;
import lk.payhere.androidsdk.model.InitRequest;
import lk.payhere.androidsdk.model.StatusResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Animation.AnimationListener so loadAnimation can register this activity on each
 * loaded animation. The three listener callbacks below are empty, so that registration causes no
 * extra behavior.
 */
public class ProfileActivity extends AppCompatActivity implements Animation.AnimationListener {
    /**
     * Loaded once in loadAnimation. rotate spins the refresh icon while a list request is pending,
     * bounce plays when it ends, and fadeIn reveals the balance, name and photo.
     */
    Animation fadeIn, zoomIn, bounce, rotate, fadeOut, together, sequential, blink, zoomOut, move, slideUp, slideDown;
    /**
     * Request code passed to startActivityForResult in payHere. onActivityResult ignores any
     * result that does not carry this code.
     */
    static final int PAYHERE_REQUEST = 11010;
    private ImageView logoutBtn, backBtn, emptyView, refreshIv, profileIv;
    RecyclerView recyclerView, stickerPackRecyclerView, topUpRecyclerView;
    AdapterReload adapterReload;
    AdapterSPL adapterSPL;
    private TextView phoneTv, nameTv, credits;
    private Button sticker_packs, reloads, topUpHistory;
    private ArrayList<ReloadModel> reloadModels;
    private static final String TAG = "DomainActivity";
    /**
     * Replaced by a new list on each parsed reload response. The Reloads tab reads its size to
     * choose between the list and the empty image, so before the first response it is empty.
     */
    List<ReloadModel> reloadList;
    /**
     * Replaced by a new list on each parsed sticker response, and read by the Sticker Packs tab
     * handler for its empty check.
     */
    List<StickerPackLModel> stickerPackLModels;
    /**
     * Replaced by a new list on each parsed top-up response, and read by the Top-up History tab
     * handler for its empty check.
     */
    List<TopUpModel> topUpModels;
    LinearLayout logOut, promotions, tellFriend;
    private TextView emailTv, companyNameTv;
    TopUpAdapter topUpAdapter;
    /**
     * topUpMsg holds the string form of the last successful payment's status data, from which
     * onActivityResult extracts the payment number.
     */
    String topUpMsg, myUid;
    /**
     * Private preferences read for the API base URL, the top-up switch flag and the payment
     * merchant settings. This activity only reads from it and never writes.
     */
    SharedPreferences REMOTE_DATA;
    private APIService mAPIService;
    ProgressBar progressBar;
    RelativeLayout progressRL;
    private FirebaseAuth firebaseAuth;
    Config config;
    private PrefManager prf;
    private FirebaseUser firebaseUser;
    private RelativeLayout topUpIv;
    private ImageView editNameIv;
    String uId;
    public static Bus bus;
    /**
     * aboutDialog serves both the name editor and the top-up amount form. Each opener replaces its
     * content view and sets its own cancelable flag, so the two cannot be on screen together.
     * PopUp shows the reward message after a top-up.
     */
    Dialog aboutDialog, PopUp;
    /**
     * Both are set together from the typed amount in enter_value before payHere runs. amountDouble
     * is the charge sent to the payment screen, and amountInt is posted later by CreateTopUp, so
     * the two must match across the payment round trip.
     */
    int amountInt;
    Double amountDouble;
    private AdView mAdView;
    GoogleSignInClient mGoogleSignInClient;
    /**
     * Holds the country code from the last successful location lookup in getCheck, and keeps No
     * until one arrives.
     */
    String check = "No";


    /**
     * The layout must be set before init, because init looks views up by id. init must then finish
     * before initAction attaches listeners to those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile);
        init();
        initAction();
    }


    /**
     * Builds the services, animations and views, then, if a Firebase user is signed in, loads the
     * profile data and the reload list and selects the Reloads tab. Order matters: loadAnimation
     * and the progress views are set up before dataGet and AllReloads, which start animations and
     * toggle the overlay. With no user nothing is fetched, and the lists stay empty.
     */
    private void init() {
        REMOTE_DATA = getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        prf = new PrefManager(getApplicationContext());
        PopUp = new Dialog(ProfileActivity.this);
        // The Retrofit service is built once from the stored BASE_URL and reused by every request
        // on this screen.
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL", ""));

        REMOTE_DATA = getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        loadAnimation();
        progressBar = findViewById(R.id.progress);
        // A spinkit FadingCircle replaces the default spinner drawable. The overlay starts hidden
        // and each request shows it.
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        progressRL = findViewById(R.id.progressRL);
        progressRL.setVisibility(View.GONE);
        config = new Config();
        ads();

        recyclerView = findViewById(R.id.reloads_recyclerView);
        // All three lists use a vertical LinearLayoutManager. The tab handlers and fetch responses
        // make at most one of them visible at a time.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        stickerPackRecyclerView = findViewById(R.id.stickerpack_recyclerView);
        stickerPackRecyclerView.setHasFixedSize(true);
        stickerPackRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        topUpRecyclerView = findViewById(R.id.top_up_history);
        topUpRecyclerView.setHasFixedSize(true);
        topUpRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.empty_view);
        refreshIv = findViewById(R.id.refreshIv);
        reloadList = new ArrayList<>();
        stickerPackLModels = new ArrayList<>();
        topUpModels = new ArrayList<>();
        aboutDialog = new Dialog(ProfileActivity.this);
        phoneTv = findViewById(R.id.phoneTv);
        nameTv = findViewById(R.id.nameTv);
        sticker_packs = findViewById(R.id.sticker_pack);
        reloads = findViewById(R.id.reload);
        topUpHistory = findViewById(R.id.topUpHistory);
        profileIv = findViewById(R.id.profileIv);
        editNameIv = findViewById(R.id.editNameIv);
        topUpIv = findViewById(R.id.topUpIv);
        logoutBtn = findViewById(R.id.logoutBtn);
        backBtn = findViewById(R.id.backBtn);
        credits = findViewById(R.id.credits);

        // Keeps the soft keyboard hidden when the activity window gets focus, so it appears only
        // when a field is tapped.
        this.getWindow().
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        firebaseAuth = FirebaseAuth.getInstance();
        // This user reference is captured once here, and the logout button checks it. The fetch
        // methods instead ask FirebaseAuth for the current user on every call.
        firebaseUser = firebaseAuth.getCurrentUser();

        // The Reloads tab starts selected: its button gets the selected drawable and the other two
        // lists are hidden. The reload list's own visibility is left to the AllReloads response.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            dataGet();
            AllReloads();
            reloads.setBackgroundResource(R.drawable.btn_select);
            topUpHistory.setBackgroundResource(R.drawable.btn_default);
            sticker_packs.setBackgroundResource(R.drawable.btn_default);
            stickerPackRecyclerView.setVisibility(View.GONE);
            topUpRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the header buttons, the three tab buttons, the logout confirmation, the three entry
     * points to the name editor and the refresh icon. The handlers only start fetches or dialogs
     * and switch visibilities; the results arrive later through the Retrofit callbacks.
     */
    private void initAction() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        topUpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-up proceeds to the country check only when the stored TOP_UP_BTN_DISABLE
                // flag is true. If the key is absent the default of false applies, and the user
                // gets a retry toast instead.
                if (REMOTE_DATA.getBoolean("TOP_UP_BTN_DISABLE", false)) {
                    getCheck();
                } else Toast.makeText(ProfileActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();

            }
        });

        sticker_packs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AllPremiumStickers only enqueues the request, so the emptiness check below reads
                // the list from the previous fetch. On a first click that list is empty and the
                // empty image shows until the response handler sets visibility from the new data.
                AllPremiumStickers();
                sticker_packs.setBackgroundResource(R.drawable.btn_select);
                reloads.setBackgroundResource(R.drawable.btn_default);
                topUpHistory.setBackgroundResource(R.drawable.btn_default);
                recyclerView.setVisibility(View.GONE);
                topUpRecyclerView.setVisibility(View.GONE);
                stickerPackRecyclerView.setVisibility(View.VISIBLE);
                if (stickerPackLModels.isEmpty()) {
                    stickerPackRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    stickerPackRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        reloads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This tab starts no fetch. It shows whatever the last AllReloads call stored, or
                // the empty image if that list is empty.
                reloads.setBackgroundResource(R.drawable.btn_select);
                sticker_packs.setBackgroundResource(R.drawable.btn_default);
                topUpHistory.setBackgroundResource(R.drawable.btn_default);
                stickerPackRecyclerView.setVisibility(View.GONE);
                topUpRecyclerView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (reloadList.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        topUpHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the sticker tab, this enqueues a fetch and then decides visibility from the
                // previous topUpModels. The response handler corrects it once the new list is
                // parsed.
                AllTopUps();
                topUpHistory.setBackgroundResource(R.drawable.btn_select);
                reloads.setBackgroundResource(R.drawable.btn_default);
                sticker_packs.setBackgroundResource(R.drawable.btn_default);
                recyclerView.setVisibility(View.GONE);
                stickerPackRecyclerView.setVisibility(View.GONE);
                stickerPackRecyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                if (topUpModels.isEmpty()) {
                    topUpRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    topUpRecyclerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Logout is offered only when a user was signed in at init, because firebaseUser
                // is not refreshed after that.
                if (firebaseUser != null) {
                    new AlertDialog.Builder(ProfileActivity.this)
                            .setTitle("Are you sure logout ?")
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.cancel();

                                }
                            })
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Signing out first means any later request from this screen
                                    // finds no current user and skips its call. The LOGGED
                                    // preference is then set to FALSE before the splash screen
                                    // starts.
                                    firebaseAuth.signOut();
                                    prf.setString("LOGGED", "FALSE");
                                    Toasty.info(ProfileActivity.this, "Restarting..", Toast.LENGTH_LONG).show();

                                    Intent intent = new Intent(ProfileActivity.this, SplashActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.enter, R.anim.exit);
                                }
                            }).show();
                }
            }
        });

        // The photo, the edit icon and the name text all open the same name editor.
        profileIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateName();
            }
        });

        editNameIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateName();
            }
        });

        nameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateName();
            }
        });

        // Refresh rereads the balance and the reload list and switches back to the Reloads tab,
        // whichever tab was active.
        refreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataGet();
                AllReloads();
                reloads.setBackgroundResource(R.drawable.btn_select);
                topUpHistory.setBackgroundResource(R.drawable.btn_default);
                sticker_packs.setBackgroundResource(R.drawable.btn_default);
                stickerPackRecyclerView.setVisibility(View.GONE);
                topUpRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only warns when offline. Nothing is fetched again on resume.
        if (!isNetWork(ProfileActivity.this)) {
            Toasty.info(ProfileActivity.this, "Not connected Internet ! ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true if Wi-Fi, then mobile data, then the active network reports both available and
     * connected. The last check covers any other transport the system treats as active. A null
     * result from any lookup counts as not connected.
     */
    private boolean isNetWork(Context con) {
        ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (wifiNetwork != null && wifiNetwork.isAvailable() && wifiNetwork.isConnected()) {
            return true;
        } else if (mobileNetwork != null && mobileNetwork.isAvailable() && mobileNetwork.isConnected()) {
            return true;
        } else
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected();

    }


    /**
     * Loads all twelve animations once from the application context and registers this activity as
     * the listener on each one.
     */
    private void loadAnimation() {
        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        together = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.together);
        sequential = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sequential);
        blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        move = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        fadeIn.setAnimationListener(this);
        bounce.setAnimationListener(this);
        zoomIn.setAnimationListener(this);
        rotate.setAnimationListener(this);
        fadeOut.setAnimationListener(this);
        together.setAnimationListener(this);
        sequential.setAnimationListener(this);
        blink.setAnimationListener(this);
        zoomOut.setAnimationListener(this);
        slideUp.setAnimationListener(this);
        move.setAnimationListener(this);
        slideDown.setAnimationListener(this);

    }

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
     * Requests one banner ad into the profile layout's AdView. Loading happens asynchronously and
     * does not block the rest of init.
     */
    private void ads() {
        mAdView = findViewById(R.id.profile_banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Fetches the user's purchased sticker packs and rebuilds that list. Before the call it shows
     * the overlay, hides the list behind the empty image and starts the refresh icon spinning. The
     * response, failure and offline paths each hide the overlay and restore the static icon with a
     * bounce.
     */
    private void AllPremiumStickers() {
        progressRL.setVisibility(View.VISIBLE);
        stickerPackRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        refreshIv.setImageResource(R.drawable.refresh);
        refreshIv.startAnimation(rotate);

        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(ProfileActivity.this)) {
            if (user != null) {
                mAPIService.GetStickers(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {


                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // Retrofit also calls onResponse for non-2xx replies, where body() is
                        // null. String.valueOf then gives the text null, which JSONObject rejects,
                        // so that case lands in the catch block below.
                        String responseData = String.valueOf(response.body());
                        // A fresh list replaces the field. The adapter from the previous response
                        // keeps the old list until setAdapter installs the new one.
                        stickerPackLModels = new ArrayList<>();
                        progressRL.setVisibility(View.GONE);
                        StickerPackLModel stickerPackLModel = new StickerPackLModel();
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        try {
                            stickerPackLModels.clear();
                            JSONObject jsonObject = new JSONObject(responseData);
                            // Expects a top-level object with a stickers array whose entries carry
                            // an integer id and amount plus a string name and timestamp. A missing
                            // key or wrong type throws JSONException and aborts the parse, leaving
                            // the field partly filled and the previous adapter on screen.
                            JSONArray jsonArray = jsonObject.getJSONArray("stickers");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                stickerPackLModel = new StickerPackLModel();
                                stickerPackLModel.setId(jsonObject1.getInt("id"));
                                stickerPackLModel.setAmount(jsonObject1.getInt("amount"));
                                stickerPackLModel.setName(jsonObject1.getString("name"));
                                stickerPackLModel.setTimestamp(jsonObject1.getString("timestamp"));
                                stickerPackLModels.add(stickerPackLModel);
                            }
                            // Ordering comes from the comparator declared on StickerPackLModel. A
                            // new adapter is then built around the sorted list and attached.
                            Collections.sort(stickerPackLModels, StickerPackLModel.modelClassComparatorSticker);
                            adapterSPL = new AdapterSPL(ProfileActivity.this, stickerPackLModels);
                            stickerPackRecyclerView.setAdapter(adapterSPL);
                            adapterSPL.notifyDataSetChanged();

                            if (stickerPackLModels.isEmpty()) {
                                stickerPackRecyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                stickerPackRecyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            refreshIv.startAnimation(bounce);
            refreshIv.setImageResource(R.drawable.ic_refresh);
            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as AllPremiumStickers, but for the top-up history list and its own endpoint,
     * filling topUpModels and the top-up RecyclerView.
     */
    private void AllTopUps() {
        progressRL.setVisibility(View.VISIBLE);
        topUpRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        refreshIv.setImageResource(R.drawable.refresh);
        refreshIv.startAnimation(rotate);
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(ProfileActivity.this)) {
            if (user != null) {
                mAPIService.GetTopUps(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String responseData = String.valueOf(response.body());
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);

                        // A fresh list replaces the field before parsing, so a failed parse leaves
                        // it holding only the entries read before the error.
                        topUpModels = new ArrayList<>();
                        progressRL.setVisibility(View.GONE);
                        TopUpModel topUpModel = new TopUpModel();

                        try {
                            topUpModels.clear();
                            JSONObject jsonObject = new JSONObject(responseData);
                            // Each entry of the topups array must have an integer id and amount
                            // and string response, paymentNo and timestamp. Any missing or
                            // mistyped key aborts the whole parse.
                            JSONArray jsonArray = jsonObject.getJSONArray("topups");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                topUpModel = new TopUpModel();
                                topUpModel.setId(jsonObject1.getInt("id"));
                                topUpModel.setAmount(jsonObject1.getInt("amount"));
                                topUpModel.setResponse(jsonObject1.getString("response"));
                                topUpModel.setPaymentNo(jsonObject1.getString("paymentNo"));
                                topUpModel.setTimestamp(jsonObject1.getString("timestamp"));
                                topUpModels.add(topUpModel);
                            }
                            // Sorted with the comparator declared on TopUpModel before the new
                            // TopUpAdapter is attached.
                            Collections.sort(topUpModels, TopUpModel.modelClassComparatorTopUp);
                            topUpAdapter = new TopUpAdapter(ProfileActivity.this, topUpModels);
                            topUpRecyclerView.setAdapter(topUpAdapter);
                            topUpAdapter.notifyDataSetChanged();

                            if (topUpModels.isEmpty()) {
                                topUpRecyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                topUpRecyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);

                        Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            refreshIv.startAnimation(bounce);
            refreshIv.setImageResource(R.drawable.ic_refresh);
            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as the other list fetchers, for reloads. It is called from init and from the
     * refresh icon, not from the Reloads tab button.
     */
    private void AllReloads() {
        progressRL.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        refreshIv.setImageResource(R.drawable.refresh);
        refreshIv.startAnimation(rotate);

        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(ProfileActivity.this)) {
            if (user != null) {
                mAPIService.GetReloads(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String responseData = String.valueOf(response.body());
                        reloadList = new ArrayList<>();
                        progressRL.setVisibility(View.GONE);
                        ReloadModel reloadModel = new ReloadModel();
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        try {
                            reloadList.clear();
                            JSONObject jsonObject = new JSONObject(responseData);
                            // Each entry of the reloads array must have an integer id and amount
                            // and string phone, timestamp and status. A missing key throws and
                            // leaves reloadList partly filled.
                            JSONArray jsonArray = jsonObject.getJSONArray("reloads");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                reloadModel = new ReloadModel();
                                reloadModel.setId(jsonObject1.getInt("id"));
                                reloadModel.setAmount(jsonObject1.getInt("amount"));
                                reloadModel.setPhone(jsonObject1.getString("phone"));
                                reloadModel.setTimestamp(jsonObject1.getString("timestamp"));
                                reloadModel.setStatus(jsonObject1.getString("status"));
                                reloadList.add(reloadModel);
                            }
                            // Sorted with the comparator declared on ReloadModel before the new
                            // AdapterReload is attached.
                            Collections.sort(reloadList, ReloadModel.modelClassComparator);
                            adapterReload = new AdapterReload(ProfileActivity.this, reloadList);
                            recyclerView.setAdapter(adapterReload);
                            adapterReload.notifyDataSetChanged();

                            if (reloadList.isEmpty()) {
                                recyclerView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            refreshIv.startAnimation(bounce);
            refreshIv.setImageResource(R.drawable.ic_refresh);
            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reads the user's balance and name and shows them fading in, together with the Firebase
     * account photo. It hides the overlay but leaves the refresh icon alone, so when it runs next
     * to a list fetch that fetch restores the icon.
     */
    private void dataGet() {
        progressRL.setVisibility(View.VISIBLE);
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(ProfileActivity.this)) {
            if (user != null) {
                mAPIService.GetData(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String responseData = String.valueOf(response.body());
                        // Reads the current user again inside the callback, because the user may
                        // have changed while the request was pending.
                        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                        progressRL.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            // The balance must be an integer. For example, a balance of 1500 is
                            // shown as 1500 LKR.
                            String credit = "" + jsonObject.getInt("balance");
                            String name = jsonObject.getString("name");
                            credits.setText(credit + " LKR");
                            credits.startAnimation(fadeIn);
                            nameTv.setText(name);
                            nameTv.startAnimation(fadeIn);
                            try {
                                // Picasso loads the photo from the Firebase profile URL into the
                                // header image, with a placeholder. Any exception in this block,
                                // such as a null user after a sign-out while the call was pending,
                                // is swallowed so the balance and name stay shown.
                                Picasso.with(ProfileActivity.this).load(user.getPhotoUrl()).placeholder(R.drawable.ic_launcher_background).into(profileIv);
                                profileIv.startAnimation(fadeIn);
                            } catch (Exception e) {
                            }
                        } catch (JSONException e) {
                            // A missing or mistyped balance or name shows the exception text as a
                            // toast and leaves the previous values on screen.
                            Toasty.error(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(ProfileActivity.this, "Please check your internet connection !", Toast.LENGTH_LONG).show();

                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Looks up the caller's country before a top-up. LK opens the amount dialog, and any other
     * code opens BillingActivity. An unparsable reply and a network failure both fall back to the
     * amount dialog; the failure also shows a connectivity toast.
     */
    private void getCheck() {
        progressRL.setVisibility(View.VISIBLE);
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(ProfileActivity.this)) {
            if (user != null) {
                mAPIService.GetLoc().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String responseData = String.valueOf(response.body());
                        progressRL.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);

                            // The country code is stored in the check field. If the key is
                            // missing, getString throws and the catch block below opens the amount
                            // dialog.
                            check = jsonObject.getString("country");
                            if (check.equals("LK")) {
                                enter_value();
                            } else {
                                Intent intent = new Intent(ProfileActivity.this, BillingActivity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            enter_value();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        enter_value();
                        Toasty.error(ProfileActivity.this, "Please check your internet connection !", Toast.LENGTH_LONG).show();
                        progressRL.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the name form into the shared aboutDialog, prefilled with the name shown in the
     * header. An empty entry only shows a toast. Otherwise UpdateUserName posts the new name. In
     * both cases the dialog closes at once, before any request completes.
     */
    private void updateName() {
        aboutDialog.setContentView(R.layout.update_name);
        aboutDialog.setCancelable(true);
        final EditText nameEt = aboutDialog.findViewById(R.id.nameEt);
        Button updateBtn = aboutDialog.findViewById(R.id.updateBtn);
        // This local profileIv is the dialog's own image view and shadows the field, so the photo
        // is drawn inside the dialog and not into the header.
        ImageView profileIv = aboutDialog.findViewById(R.id.profileIv);
        try {
            Picasso.with(ProfileActivity.this).load(firebaseAuth.getCurrentUser().getPhotoUrl()).placeholder(R.drawable.ic_launcher_background).into(profileIv);
            profileIv.startAnimation(fadeIn);
        } catch (Exception e) {
        }
        nameEt.setText(nameTv.getText().toString());

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty string is rejected. Text made only of spaces is posted as
                // typed.
                if (nameEt.getText().toString().equals("")) {
                    Toasty.error(ProfileActivity.this, "Please Enter Name !", Toast.LENGTH_LONG).show();
                    aboutDialog.dismiss();
                } else {
                    UpdateUserName(nameEt.getText().toString());
                    aboutDialog.dismiss();
                }
            }
        });
        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutDialog.show();
    }

    /**
     * Posts the name as a single name form field for the current uid. Retrofit delivers any HTTP
     * reply to onResponse, and each reply, successful or not, is followed by dataGet so the header
     * shows what the server now holds.
     */
    public void UpdateUserName(String s) {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(ProfileActivity.this)) {
            if (user != null) {
                Map<String, String> postParam = new HashMap<String, String>();
                postParam.put("name", "" + s);

                mAPIService.UpdateName(firebaseAuth.getUid(), postParam).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        Gson gson = new Gson();
                        progressRL.setVisibility(View.GONE);
                        String responseData = gson.toJson(response.body());
                        // Success here means only a 2xx status. The body is not inspected.
                        if (response.isSuccessful()) {
                            Toasty.success(ProfileActivity.this, "User Name Updated !", Toast.LENGTH_LONG).show();
                        } else {
                            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                        dataGet();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Log.e("TAG", "onFailure: " + t.toString());
                        Toasty.error(ProfileActivity.this, "Please check your internet connection !", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads the non-cancelable top-up form into aboutDialog. The pay button stays hidden until the
     * text parses as an integer of at least 50. Cancel or a successful pay tap is the only way to
     * close it.
     */
    private void enter_value() {
        aboutDialog.setCancelable(false);
        aboutDialog.setContentView(R.layout.top_up_popup);
        final EditText topUpValue = aboutDialog.findViewById(R.id.valueEt);
        final Button topBtn = aboutDialog.findViewById(R.id.topBtn);
        Button cancelBtn = aboutDialog.findViewById(R.id.cancelBtn);
        topBtn.setVisibility(View.GONE);


        topUpValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Runs once per edit. Typing 7 then 5 parses 7, which hides the button, and
                    // then 75, which shows it. Text that does not parse, including an emptied
                    // field, only shows the hint toast and leaves the button as it was.
                    int vlaue = Integer.parseInt(String.valueOf(s));
                    // top-up button is shown only for amounts of 50 or more
                    if (vlaue >= 50) {
                        topBtn.setVisibility(View.VISIBLE);
                    } else {
                        topBtn.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    Toasty.info(ProfileActivity.this, "Enter value greater than 50 ", Toast.LENGTH_LONG).show();
                }

            }
        });
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least two characters. For the text 75, amountDouble becomes 75.0 and
                // amountInt 75, and payHere then starts the payment before the dialog closes.
                if (topUpValue.length() > 1) {
                    String value = topUpValue.getText().toString();
                    amountDouble = Double.valueOf(value);
                    amountInt = Integer.valueOf(value);
                    payHere();
                    aboutDialog.dismiss();
                } else {
                    Toast.makeText(ProfileActivity.this, "Please Enter Amount... ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutDialog.dismiss();
            }
        });

        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutDialog.show();
    }

    private void payHere() {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        InitRequest req = new InitRequest();
        // The merchant ID and secret come from preferences, and a missing key falls back to the
        // default argument.
        req.setMerchantId(REMOTE_DATA.getString("MERCHANT_ID", ""));     // Merchant ID
        req.setMerchantSecret(REMOTE_DATA.getString("MERCHANT_SECRET", ""));
        req.setCurrency("LKR");                     // Currency
        req.setAmount(amountDouble);                  // Final Amount to be charged
        req.setOrderId("230000123");
        req.setItemsDescription("Sinhala Stickers TopUp");        // Item description title
        req.setCustom1("This is the custom message 1");
        req.setCustom2("This is the custom message 2");
        // The display name and email of the Firebase user at call time fill the customer record.
        // The last name, phone, address and city are sent empty, and the country is fixed.
        req.getCustomer().setFirstName(user.getDisplayName());   // First Name
        req.getCustomer().setEmail(user.getEmail());     // Email
        req.getCustomer().getAddress().setCountry("Sri Lanka"); // Country
        req.getCustomer().setLastName("");
        req.getCustomer().setPhone("");
        req.getCustomer().getAddress().setAddress("");
        req.getCustomer().getAddress().setCity("");

        Intent intent = new Intent(this, PHMainActivity.class);
        // The request is handed to the SDK activity as an intent extra under the key it reads.
        intent.putExtra("INTENT_EXTRA_DATA", req);
        // The base URL is set globally through PHConfigs just before launch, so it applies to this
        // payment screen and to any later one in the process.
        PHConfigs.setBaseUrl("https://sandbox.payhere.lk/pay/");
        startActivityForResult(intent, PAYHERE_REQUEST);

    }

    /**
     * Handles only payment results that carry INTENT_EXTRA_RESULT. A successful response records
     * the top-up, and an unsuccessful one shows the response text. A canceled result recreates the
     * activity, which runs onCreate again and reloads the profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYHERE_REQUEST && data != null && data.hasExtra("INTENT_EXTRA_RESULT")) {

            PHResponse<StatusResponse> response = (PHResponse<StatusResponse>) data.getSerializableExtra("INTENT_EXTRA_RESULT");
            if (resultCode == RESULT_OK) {
                if (response != null) {
                    if (response.isSuccess()) {
                        topUpMsg = response.getData().toString();
                        // payment number is taken from the digits of the status text
                        String paymentNo = topUpMsg.replaceAll("[^0-9]", "").substring(1);
                        CreateTopUp(paymentNo);
                        Toast.makeText(this, "Successfully TopUp ...  ", Toast.LENGTH_LONG).show();
                    } else {
                        String msg = "Result:" + response.toString();
                        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "" + "Result: no response", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == RESULT_CANCELED) {
                recreate();
            }
        }
    }

    /**
     * Posts the amount from amountInt, the payment number, the current epoch milliseconds as
     * timestamp and a SUCCESS marker for the uid. Retrofit calls onResponse for any HTTP status,
     * so any reply, including an error status, moves on to RewardsUpdate. Only a transport failure
     * stops the chain.
     */
    public void CreateTopUp(String paymentNo) {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(ProfileActivity.this)) {
            if (user != null) {
                Map<String, String> postParam = new HashMap<String, String>();
                postParam.put("amount", "" + amountInt);
                postParam.put("paymentNo", paymentNo);
                postParam.put("timestamp", "" + System.currentTimeMillis());
                postParam.put("response", "SUCCESS");
                mAPIService.CreateTopUp(firebaseAuth.getUid(), postParam).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String responseData = String.valueOf(response.body());
                        progressRL.setVisibility(View.GONE);
                        // This is the only call to RewardsUpdate in this class, and it always
                        // passes 40 points.
                        RewardsUpdate("40");

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Log.e("TAG", "onFailure: " + t.toString());
                        Toasty.error(ProfileActivity.this, "Please check your internet connection !", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(ProfileActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * super finishes this activity first, and then the dashboard starts with a slide transition.
     * Both the system back button and the header back arrow end up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent backPress = new Intent(ProfileActivity.this, DashboardActivity.class);
        startActivity(backPress);
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

    }

    /**
     * Posts the points for the uid. The reward popup appears only when the JSON reply's response
     * field equals success; any other value or an unparsable body is silently ignored.
     */
    private void RewardsUpdate(String points) {
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        final Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("points", points);

        if (isNetWork(ProfileActivity.this)) {
            if (user != null) {
                mAPIService.RewardsUpdate(firebaseAuth.getUid(), postParam).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String responseData = String.valueOf(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            // This local check shadows the country field of the same name, which
                            // keeps its value.
                            String check = jsonObject.getString("response");
                            if (check.equals("success")) {
                                // The message names 40 coins as fixed text, matching the single
                                // caller's argument.
                                POP_UP("Successfully TopUp !\n" +
                                        "Check your wallet balance. \n" +
                                        "Won 40 Coins.");
                            }

                        } catch (JSONException e) {
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toasty.error(ProfileActivity.this, "Please check your internet connection !", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            Toasty.error(ProfileActivity.this, "Connection not stable !", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a non-cancelable message popup with its icon visible and a button labeled Get. Back
     * and outside taps do not close it, so the button is the only way out; it dismisses the popup
     * and rereads the balance through dataGet, so the new credit appears.
     */
    private void POP_UP(String msg) {
        PopUp.setCancelable(false);
        PopUp.setContentView(R.layout.pou_up_layout);
        TextView messageTextTv = PopUp.findViewById(R.id.messageTextTv);
        Button dismissBtn = PopUp.findViewById(R.id.dismissBtn);
        ImageView icon = PopUp.findViewById(R.id.icon);
        icon.setVisibility(View.VISIBLE);
        messageTextTv.setText(msg);
        dismissBtn.setText("Get");
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUp.dismiss();
                dataGet();

            }
        });
        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();
    }

}
