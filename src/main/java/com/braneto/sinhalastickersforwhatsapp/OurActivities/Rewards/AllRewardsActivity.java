/*
 * Shows a ranked list of every user's reward points fetched through the Retrofit APIService, with
 * a search box that filters it and a refresh button that reloads it. onCreate runs init, which
 * must find the views and load the rotate and bounce animations before the first allRewards call
 * uses them, and then initAction attaches the listeners. Each load makes the refresh icon spin,
 * builds a new adapter from the reply and applies the typed search text again. Back first shows a
 * loaded interstitial ad and leaves once it closes, or finishes at once when no ad is loaded.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.R;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllRewardsActivity extends AppCompatActivity implements Animation.AnimationListener {

    /**
     * rewardsList is filled from the server response in {@link #allRewards()}
     * and shown in userRewardsRv
     */
    private ArrayList<RewardsModel> rewardsList;
    /**
     * Replaced by a new adapter on each successful load.
     */
    private AdapterRewards adapterRewards;

    private EditText searchUserEt;
    private ImageView refreshIv;
    private ImageView backBtn;

    private RecyclerView userRewardsRv;
    private ImageView image_view_empty_list;

    private FirebaseAuth firebaseAuth;
    /**
     * Read once in init, so a sign-in made after the screen opens is not seen by allRewards until
     * the activity is created again.
     */
    private FirebaseUser firebaseUser;

    //Retrofit
    private APIService mAPIService;
    /**
     * Holds BASE_URL, which init reads to build mAPIService.
     */
    SharedPreferences REMOTE_DATA;

    //Animation for button
    Animation bounce, rotate;

    // Interstitial
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_rewards);

        init();
        initAction();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only warns; it does not reload the list when the connection returns.
        if (!isNetWork(this)) {
            Toasty.info(AllRewardsActivity.this, "Not connected Internet ! ", Toast.LENGTH_LONG).show();

        }
    }

    //Initialized UI views
    private void init() {

        REMOTE_DATA = getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);

        // Keeps the keyboard from opening for searchUserEt when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL", ""));

        //firebase
        firebaseAuth = FirebaseAuth.getInstance();
        firebaseUser = firebaseAuth.getCurrentUser();

        //views
        userRewardsRv = findViewById(R.id.userRewardsRv);
        image_view_empty_list = findViewById(R.id.image_view_empty_list);
        refreshIv = findViewById(R.id.refreshIv);
        searchUserEt = findViewById(R.id.searchUserEt);
        backBtn = findViewById(R.id.backBtn);

        // Must run before allRewards, which starts the rotate animation.
        animate();
        allRewards();

        // onBackPressed reads mInterstitialAd, which exists only after this call.
        prepareAd();
    }

    //Animate the buttons
    private void animate() {
        //animation
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);

        // The activity listens to both animations, but its callbacks do nothing.
        rotate.setAnimationListener(this);
        bounce.setAnimationListener(this);
    }

    //LISTEN ON ACTIONS
    private void initAction() {

        //searchUserEt listener for search
        searchUserEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // adapterRewards is null until the first successful load. Typing before then
                    // throws, and the catch ignores it; the load applies the typed text.
                    adapterRewards.getFilter().filter(s);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //backBtn
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Refresh button
        refreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request and taps are not blocked during a load, so the
                // reply that arrives last sets the adapter.
                allRewards();
            }
        });
    }

    //isNetWork
    private boolean isNetWork(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);

        // Same test as the reload adapter's: connected Wi-Fi, else connected mobile data, else an
        // active network that is available and connected.
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        /*this for wifi connection
         * */
        if (wifi != null && wifi.isAvailable() && wifi.isConnected()) {
            return true;
        }

         /* this for mobile or any other active connection
         * */
        else return mobile != null && mobile.isAvailable() && mobile.isConnected() || (connectivityManager.getActiveNetworkInfo() != null
                &&
                connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected());
    }

    /**
     * Set only in the ad-closed callback; once true, onBackPressed takes the normal exit path.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        if (doubleBackToExitPressedOnce) {

            super.onBackPressed();
            return;
        }

        // Interstitial
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // When the ad closes, the flag is set and this method runs again, now taking the super
            // path that leaves the screen; the toast is shown as it exits.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    doubleBackToExitPressedOnce = true;
                    onBackPressed();

                    Toasty.success(AllRewardsActivity.this, "Click BACK again to exit", Toast.LENGTH_LONG).show();

                }
            });

        } else {
            finish();
        }
    }

    // Interstitial
    public void prepareAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(this.getString(R.string.after_all_rewards_activity_ad));

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }



    // Loads all rewards, ranked in the order the server returns them
    private void allRewards() {

        // Loading state: the refresh image spins, and the list stays hidden behind the empty image
        // until a reply with entries arrives.
        refreshIv.setImageResource(R.drawable.refresh);
        refreshIv.startAnimation(rotate);

        userRewardsRv.setVisibility(View.GONE);
        image_view_empty_list.setVisibility(View.VISIBLE);

        if (isNetWork(this)) {
            // With no user nothing is requested, so the icon keeps its loading image and the empty
            // image stays shown.
            if (firebaseUser != null) {

                mAPIService.Rewards().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // A null body becomes the text "null", which fails to parse as an object
                        // and leads to the error toast with the list still hidden.
                        String json = String.valueOf(response.body());

                        //init list
                        rewardsList = new ArrayList<>();
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);

                        try {

                            JSONObject jsonObject = new JSONObject(json);
                            rewardsList.clear();
                            // The reply must be an object holding a rewards array; a missing key
                            // here or a missing field below throws JSONException, so the whole
                            // load shows the error toast and the list stays hidden.
                            JSONArray jsonArray = jsonObject.getJSONArray("rewards");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject rewardsData = jsonArray.getJSONObject(i);

                                RewardsModel model = new RewardsModel();
                                // Rank is the 1-based array position: element 0 gets rank 1 and
                                // element 2 gets rank 3.
                                model.setRank(i + 1);

                                model.setPoints(rewardsData.getInt("points"));
                                model.setTimestamp(rewardsData.getString("timestamp"));
                                model.setName(rewardsData.getString("name"));
                                model.setProfileImage(rewardsData.getString("profileImage"));
                                rewardsList.add(model);
                            }

                            //setup adapter
                            adapterRewards = new AdapterRewards(AllRewardsActivity.this, rewardsList);
                            //set adapter
                            userRewardsRv.setAdapter(adapterRewards);
                            // text typed before the list loaded applies now
                            adapterRewards.getFilter().filter(searchUserEt.getText());

                            // An empty rewards array leaves the empty image shown.
                            if (rewardsList.isEmpty()) {

                                userRewardsRv.setVisibility(View.GONE);
                                image_view_empty_list.setVisibility(View.VISIBLE);

                            } else {
                                userRewardsRv.setVisibility(View.VISIBLE);
                                image_view_empty_list.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            Toasty.error(AllRewardsActivity.this, "Connection not stable !", Toast.LENGTH_LONG).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {

                        // The icon stops loading, but the earlier list stays hidden because
                        // allRewards hid it before the request.
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);

                        Toasty.error(AllRewardsActivity.this, "Connection not stable !", Toast.LENGTH_LONG).show();

                    }
                });

            }
        } else {
            refreshIv.startAnimation(bounce);
            refreshIv.setImageResource(R.drawable.ic_refresh);
            Toasty.error(AllRewardsActivity.this, "Connection not stable !", Toast.LENGTH_LONG).show();

        }
    }


    /**
     * Required by Animation.AnimationListener; all three callbacks are empty.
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
}
