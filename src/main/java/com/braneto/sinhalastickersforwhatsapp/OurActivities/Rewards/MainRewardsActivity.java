/*
 * Shows a signed-in user's reward coin balance, its money value, their rank and their past claims,
 * and lets them earn coins by watching a rewarded ad or claim the balance. onCreate runs init,
 * which binds views, reads server settings from the "REMOTE_DATA" preferences, starts several
 * Retrofit requests keyed by the Firebase user id and begins a Handler loop that checks whether
 * the rewarded ad has loaded; initAction then fetches the balance and attaches the click handlers.
 * Response callbacks parse JSON with org.json and write shared fields such as POINTS, yourRank and
 * yourRankPoints, which the click handlers read later. An earned reward is posted to the server,
 * and closing the ad or a successful claim opens a pop-up whose button restarts the activity so
 * every request runs again.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Rewards;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.ConnectionManager;
import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AnimationListener only so it can be registered on each animation loaded in
 * loadAnimation; all three listener callbacks at the end of the class are empty.
 */
public class MainRewardsActivity extends AppCompatActivity implements Animation.AnimationListener {

    /**
     * Filled by loadAnimation, which init calls last; the network callbacks and click handlers
     * that start these animations run after onCreate has returned.
     */
    Animation fadeIn,bounce,slideDown,rotate,fadeOut,together,sequential,blink,zoomOut,slideUp,move;

    private TextView pointsTv, lkrTv, nameTv, yourRankTv;
    private Button rewardsListBtn;
    /**
     * Money value of the balance: COIN_RATE times temp_points, computed in RewardGet.
     */
    private Double LKR;
    /**
     * Server-supplied settings stored as strings (BASE_URL, AD_INTERVAL, AT_LEAST_TO_CLAIM,
     * COIN_RATE), plus the boolean CLAIM_BTN_IS_ENABLE.
     */
    SharedPreferences REMOTE_DATA;
    private ImageView backBtn, profileIv, rewardsDocumentationIv, refreshIv, watchAndGetRewards, claimAndGetMoney;
    private LinearLayout claimRecyclerViewLL;
    private RewardedAd rewardedAd;
    private APIService mAPIService;
    /**
     * Set by onUserEarnedReward; if the ad closes without a reward it stays 0, which selects the
     * "no coins" pop-up. Each restart makes a new instance, so it starts at 0 again.
     */
    private int rewardAmount = 0;
    private AdView mAdView;

    private int mInterval = 1000 * 60;
    private Handler mHandler;
    /**
     * Last temp_points value from RewardGet; it stays 0 until that response arrives, so a claim
     * tap before then is checked against 0.
     */
    private int POINTS;
    private FirebaseAuth firebaseAuth;
    /**
     * Both dialogs are created once in init and reused; every POP_UP or POP_UP_CLAIM call sets the
     * content view and button listeners again.
     */
    Dialog PopUp,claimPopUp;
    private RecyclerView userClaimRv;
    /**
     * yourRank and yourRankPoints are filled by setMyRank and swapped into yourRankTv on tap; they
     * are null until the rank response arrives.
     */
    private String MY_NAME,yourRank,yourRankPoints;
    private FirebaseUser firebaseUser;
    private ArrayList<ModelClaims> claimsList;
    private AdapterClaims adapterClaims;
    private ImageView image_view_empty_list;
    /**
     * Tracks which text yourRankTv shows: false means the rank line, true means the points line.
     */
    private boolean showingPoints=false;
    public static String Coin_Rate = "Coin_Rate";
    /**
     * Prints at most two decimals and drops trailing zeros, for example 6.15 becomes "6.15" and
     * 2.50 becomes "2.5".
     */
    private static final DecimalFormat df = new DecimalFormat("#.##");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before initAction, because the click handlers and RewardGet use the views,
        // dialogs and mAPIService that init assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_rewards);
        init();
        initAction();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Only warns when offline; nothing is reloaded here, because reloading happens through
        // onRestart.
        if(isNetWork(this)==false) {
            Toasty.info(this,"Not connected Internet ! ",Toasty.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true if Wi-Fi or mobile data is both available and connected; otherwise it falls
     * back to the active network, so other connected transports also count.
     */
    private boolean isNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifi != null && wifi.isAvailable() && wifi.isConnected())
                || (mobile != null && mobile.isAvailable() && mobile.isConnected())) {
            return true;
        }
        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() &&
                connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    private void init() {

        // Every getString on this file below uses an empty default, so a missing key reaches the
        // number parsers as an empty string.
        REMOTE_DATA = getSharedPreferences("REMOTE_DATA",Context.MODE_PRIVATE);
        PopUp = new Dialog(this);
        claimPopUp = new Dialog(this);
        rewardsListBtn = findViewById(R.id.rewardsListBtn);
        pointsTv = findViewById(R.id.points);
        lkrTv = findViewById(R.id.lkrTv);
        backBtn = findViewById(R.id.backBtn);
        profileIv = findViewById(R.id.profileIv);
        nameTv = findViewById(R.id.nameTv);
        refreshIv = findViewById(R.id.refreshIv);
        claimRecyclerViewLL = findViewById(R.id.claimRecyclerViewLL);
        yourRankTv = findViewById(R.id.yourRankTv);
        rewardsDocumentationIv = findViewById(R.id.rewardsDocumentationIv);
        userClaimRv = findViewById(R.id.userClaimRv);
        image_view_empty_list =findViewById(R.id.image_view_empty_list);
        watchAndGetRewards = findViewById(R.id.watch_and_get_rewards);
        claimAndGetMoney = findViewById(R.id.claim_and_get_money);
        // The Retrofit service is built from BASE_URL and must be assigned before the request
        // methods below, since each of them calls it.
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL",""));
        firebaseAuth = FirebaseAuth.getInstance();
        // Captured once here; setMyRank and userClaims test this field, while profileImage, name
        // and claim read the current user again.
        firebaseUser = firebaseAuth.getCurrentUser();
        mHandler = new Handler();
        // A single RewardedAd instance is reused for every load and show in this activity.
        rewardedAd = new RewardedAd(this,getString(R.string.RewardedActivityRewardAd));
        // The claim button is recolored and disabled unless CLAIM_BTN_IS_ENABLE is true; a missing
        // key counts as false.
        if (REMOTE_DATA.getBoolean("CLAIM_BTN_IS_ENABLE", false) == false){
            claimAndGetMoney.setBackgroundColor(Color.parseColor("#e8efff"));
            claimAndGetMoney.setEnabled(false);
        }
        profileImage();
        name();
        setMyRank();
        userClaims();
        bannerAd();
        // Loading is asynchronous, so setRewardedAd right after it only builds the show callback
        // if an ad is already loaded; otherwise it asks for another load.
        loadRewardedAd();
        setRewardedAd();
        // The first readiness check runs immediately; after that it reschedules itself.
        startRepeatingTask();
        loadAnimation();

    }

    /**
     * Delay in milliseconds between ad readiness checks, since mStatusChecker passes it to
     * postDelayed. A value that is not an integer, including the empty default, makes parseInt
     * throw NumberFormatException.
     */
    private int getAdInterval() {
        return Integer.parseInt(REMOTE_DATA.getString("AD_INTERVAL",""));
    }
    /**
     * Minimum balance for a claim, parsed the same way as getAdInterval, with the same
     * NumberFormatException on non-integer text.
     */
    private int getAtLeastToClaim() {
        return Integer.parseInt(REMOTE_DATA.getString("AT_LEAST_TO_CLAIM",""));
    }

    /**
     * Every animation is loaded from the application context and given this activity as its
     * listener.
     */
    private void loadAnimation(){
        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        together = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.together);
        sequential = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.sequential);
        blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
        zoomOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
        move = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move);
        slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        fadeIn.setAnimationListener(this);
        bounce.setAnimationListener(this);
        slideDown.setAnimationListener(this);
        rotate.setAnimationListener(this);
        fadeOut.setAnimationListener(this);
        together.setAnimationListener(this);
        sequential.setAnimationListener(this);
        blink.setAnimationListener(this);
        zoomOut.setAnimationListener(this);
        slideUp.setAnimationListener(this);
        move.setAnimationListener(this);
    }

    private void initAction() {

        // Fetches the balance first, so POINTS and the balance views get filled.
        RewardGet();

        rewardsListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainRewardsActivity.this, AllRewardsActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainRewardsActivity.this, DashboardActivity.class));
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            }
        });

        watchAndGetRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an ad is ready, the callback is rebuilt so it belongs to the current ad and
                // then the ad is shown; otherwise a load is requested. mStatusChecker keeps this
                // button disabled until an ad has loaded.
                if (rewardedAd.isLoaded()){
                    setRewardedAd();
                    rewardedAd.show(MainRewardsActivity.this,rewardedAdCallback);
                } else {
                    loadRewardedAd();
                    setRewardedAd();
                }
            }
        });
        claimAndGetMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison includes equality: with a threshold of 500, a balance of 500
                // opens the confirmation and 499 shows a mode "0" pop-up that only closes itself.
                if (POINTS >= getAtLeastToClaim()){
                    POP_UP_CLAIM("Are you sure ,\nYou want to claim " + POINTS + " coins ?");
                } else {
                    POP_UP("0","Ok","Whoops !\nNeed coin balance \nGreater than " + getAtLeastToClaim() +" to claim");
                }
            }
        });

        rewardsDocumentationIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainRewardsActivity.this, RewardsDocumentationActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        yourRankTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips between the rank text and the points text saved by setMyRank, with a
                // fade-in each time.
                if (showingPoints==true){
                    showingPoints =false;
                    yourRankTv.setText(yourRank);
                    yourRankTv.startAnimation(fadeIn);
                }  else {
                    showingPoints =true;
                    yourRankTv.setText(yourRankPoints);
                    yourRankTv.startAnimation(fadeIn);
                }
            }
        });

        refreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is swapped and spun while loading; the userClaims callbacks set it back
                // to ic_refresh when the request ends or cannot start.
                refreshIv.setImageResource(R.drawable.refresh);
                refreshIv.startAnimation(rotate);
                if(isNetWork(MainRewardsActivity.this)) {
                    profileImage();
                    name();
                    setMyRank();
                    userClaims();
                    // The claim list is hidden and the empty image shown until the userClaims
                    // response sets both views again.
                    claimRecyclerViewLL.setVisibility(View.GONE);
                    image_view_empty_list.setVisibility(View.VISIBLE);
                    RewardGet();
                }else {
                    Toasty.error(MainRewardsActivity.this,"Connection not stable !",Toasty.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Posts the earned amount under the user's uid as a single "points" field. The response body
     * is not used; only a failed request or no connection produces a toast.
     */
    private void RewardsUpdate(String points) {

        Map<String, String> data = new HashMap<>();
        data.put("points", points);
        if(isNetWork(MainRewardsActivity.this)){
            mAPIService.RewardsUpdate(firebaseAuth.getUid(), data).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    String.valueOf(response.body());
                }
                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toasty.error(MainRewardsActivity.this,"Please check your internet connection!",Toasty.LENGTH_LONG).show();
                }
            });
        }else {
            Toasty.error(MainRewardsActivity.this,"Connection Error !",Toasty.LENGTH_LONG).show();
        }

    }


    /**
     * Parses the per-coin money rate; text that is not a number, including the empty default,
     * makes parseDouble throw NumberFormatException.
     */
    private double getCoinRate(){
        return Double.parseDouble(REMOTE_DATA.getString("COIN_RATE",""));
    }

    /**
     * Loads the balance. The body is turned into text and parsed; "reward" is read with getString,
     * which returns JSON text whether the server sent a nested object or a string, and that text
     * is parsed again to read temp_points.
     */
    private void RewardGet()  {


        if (isNetWork(this)){
            mAPIService.RewardGet(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    String responses = String.valueOf(response.body());
                    try {
                        JSONObject jsonObject = new JSONObject(responses);
                        String reward = jsonObject.getString("reward");
                        JSONObject mainObject = new JSONObject(reward);
                        // Example: COIN_RATE "0.05" and temp_points 123 give 6.15, shown as "6.15
                        // LKR".
                        LKR = (getCoinRate() * mainObject.getInt("temp_points"));
                        lkrTv.setText(df.format(LKR) + " LKR");
                        pointsTv.setText("" + mainObject.getInt("temp_points"));
                        // Saved so the claim button handler can compare it with AT_LEAST_TO_CLAIM.
                        POINTS = mainObject.getInt("temp_points");
                        pointsTv.startAnimation(fadeIn);
                        lkrTv.startAnimation(fadeIn);
                    } catch (JSONException e) {
                        Toasty.error(MainRewardsActivity.this,"Connection not stable !",Toasty.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toasty.error(MainRewardsActivity.this,"Connection not stable !",Toasty.LENGTH_LONG).show();
                }
            });
        }else {
            Toasty.error(MainRewardsActivity.this,"Connection not stable !",Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Requests a fresh ad into the shared RewardedAd instance, passing the load callback held in
     * rewardedAdLoadCallback.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest,rewardedAdLoadCallback);
    }

    /**
     * Replaced each time setRewardedAd finds a loaded ad, then passed to show by the watch button
     * handler.
     */
    RewardedAdCallback rewardedAdCallback;
    private void setRewardedAd() {
        if (rewardedAd.isLoaded()) {

            rewardedAdCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    // As soon as an ad opens, the next load starts, so a new ad can be ready after
                    // this one.
                    loadRewardedAd();
                }

                @Override
                public void onRewardedAdClosed() {
                    // rewardAmount tells whether onUserEarnedReward ran during this ad. Both
                    // pop-ups use mode "1", so their button restarts the activity and the new
                    // balance is fetched.
                    if (rewardAmount==0) {
                        POP_UP("1","Dismiss","whoops no coins !");
                    } else {
                        POP_UP("1","Get","Congratulations ! \nwon " + rewardAmount + " coins ");
                    }
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    // The amount is sent to the server first and then kept for the close pop-up;
                    // for example a reward of 10 is sent as "10".
                    RewardsUpdate(reward.getAmount() + "");
                    rewardAmount = reward.getAmount();
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                }
            };
        }
        else {
            loadRewardedAd();
        }
    }

    RewardedAdLoadCallback rewardedAdLoadCallback;

    /**
     * Starts the dashboard without calling super, so this activity is not finished and stays on
     * the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainRewardsActivity.this, DashboardActivity.class));
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

    }
    /**
     * Coming back to this activity, for example from AllRewardsActivity, finishes it and starts a
     * new instance, so onCreate and all its requests run again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainRewardsActivity.class);
        finish();
        startActivity(intent);
    }

    /**
     * Removes the queued readiness check so the Handler stops calling back into this activity
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRepeatingTask();
    }

    /**
     * Enables and bounces the watch button once an ad is loaded, and disables it with the lighter
     * image otherwise. stopRepeatingTask here removes only posts already queued; the finally block
     * still posts again, so the check keeps repeating every AD_INTERVAL milliseconds until
     * onDestroy.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                if (rewardedAd.isLoaded()) {
                    watchAndGetRewards.setBackgroundResource(R.drawable.watch_and_get_reward);
                    watchAndGetRewards.setEnabled(true);
                    watchAndGetRewards.startAnimation(bounce);
                    stopRepeatingTask();
                }else {
                    watchAndGetRewards.setBackgroundResource(R.drawable.watch_and_get_reward_lite);
                    watchAndGetRewards.setEnabled(false);
                }
            } finally {
                // In finally, so the next check is scheduled even if the body throws.
                mHandler.postDelayed(mStatusChecker, getAdInterval());
            }
        }
    };

    /**
     * Runs the first check right away on the calling thread; each run then posts the next one.
     */
    void startRepeatingTask() {
        mStatusChecker.run();

    }

    /**
     * Removes every pending post of mStatusChecker from the Handler.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * Loads the Firebase profile photo into profileIv with a placeholder; any exception from the
     * load is ignored, so the screen still opens.
     */
    private void profileImage() {

        FirebaseUser firebaseUser =  FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser!=null){
            // Concatenating a null photo URL gives the text "null".
            String IMG_URL = "" + firebaseUser.getPhotoUrl();
            try {
                Picasso.with(this).load(IMG_URL).placeholder(R.drawable.profile).into(profileIv);
                profileIv.startAnimation(slideDown);
            }catch (Exception e){ }
        }

    }

    /**
     * Fetches the profile record and shows its "name" field, keeping a copy in MY_NAME.
     * Connectivity is checked with ConnectionManager.checkconnection here, not isNetWork.
     */
    private void name() {
        FirebaseUser firebaseUser =  FirebaseAuth.getInstance().getCurrentUser();
        if (ConnectionManager.checkconnection(getBaseContext()) == true) {
            if (firebaseUser != null) {
                mAPIService.GetData(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // A null body becomes the text "null", which fails JSON parsing and
                        // reaches the catch below.
                        String getData = String.valueOf(response.body());
                        if (getData.equals(null)) {
                            Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                        } else {
                            try {
                                JSONObject jo = new JSONObject(getData);
                                MY_NAME = "" + jo.getString("name");
                                nameTv.setText("" + jo.getString("name"));
                                nameTv.startAnimation(fadeIn);
                            } catch (JSONException e) {
                                Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Loads a banner into the layout's ad view with a default request.
     */
    private void bannerAd() {
        mAdView = findViewById(R.id.main_rewards_banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Asks the server to claim the whole balance for this uid. The raw body is serialized back to
     * JSON with Gson and parsed, and only a "response" of "success" shows the mode "1" pop-up that
     * restarts the activity and reloads the balance.
     */
    private void claim() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (firebaseUser != null) {
                mAPIService.RewardsClaim(firebaseAuth.getUid()).enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // A null body serializes to "null", which JSONObject rejects, so it goes
                        // to the catch.
                        String responses = new Gson().toJson(response.body());
                        String response_code;
                        try {
                            JSONObject jsonObject = new JSONObject(responses);
                            response_code = jsonObject.getString("response");
                            if(response_code.equals("success")){
                                POP_UP("1", "OK", "Congratulations ! \nSuccessfully Claim ");
                            } else {
                                Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();

                    }
                });

            }

        } else {
            Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Shows the shared message dialog. It cannot be cancelled, so the user must press its button;
     * mode "1" restarts the activity and any other mode only closes it.
     */
    private void POP_UP(final String mode, final String buttonText, final String message) {

        PopUp.setCancelable(false);
        PopUp.setContentView(R.layout.pou_up_layout);
        final TextView messageTv = PopUp.findViewById(R.id.messageTextTv);
        final Button dismissBtn = PopUp.findViewById(R.id.dismissBtn);
        ImageView icon = PopUp.findViewById(R.id.icon);
        icon.setVisibility(View.VISIBLE);
        icon.startAnimation(blink);
        messageTv.setText(message);
        dismissBtn.setText(buttonText);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode.equals("1")) {
                    PopUp.dismiss();
                    finish();
                    // finish followed by starting the same intent rebuilds the screen, so every
                    // request runs again.
                    startActivity(getIntent());
                } else {
                    PopUp.dismiss();
                }
            }
        });

        // A transparent window background means only the layout's own drawing is visible.
        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();
    }

    /**
     * Asks the user to confirm a claim. The dialog can be cancelled; Yes starts the async claim
     * request and closes the dialog before the response arrives.
     */
    private void POP_UP_CLAIM(final String message) {

        claimPopUp.setCancelable(true);
        claimPopUp.setContentView(R.layout.pou_up_layout_claim);
        final TextView messageTv = claimPopUp.findViewById(R.id.messageTextTv);
        final Button yesBtn = claimPopUp.findViewById(R.id.YesBtn);
        final Button noBtn = claimPopUp.findViewById(R.id.noBtn);
        ImageView icon = claimPopUp.findViewById(R.id.icon);
        icon.setVisibility(View.VISIBLE);
        messageTv.setText(message);
        icon.setBackgroundResource(R.drawable.coin_multiple);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claim();
                claimPopUp.dismiss();

            }
        });

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                claimPopUp.dismiss();
            }
        });

        claimPopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        claimPopUp.show();
    }


    /**
     * Fetches rank and points. On success it builds both toggle texts; for any other "response" it
     * shows an empty rank with "Your points: 0".
     */
    private void setMyRank() {

        if(isNetWork(MainRewardsActivity.this)) {

            if (firebaseUser != null) {
                mAPIService.GetRank(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String result = String.valueOf(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String respond = jsonObject.getString("response");
                            if (respond.equals("success")) {
                                int rankN = jsonObject.getInt("rank");
                                yourRankTv.setText("Your rank : " + rankN);
                                yourRank="Your rank : " + rankN;
                                yourRankPoints = "Your points: "+jsonObject.getInt("points");
                            }else {
                                yourRankTv.setText("Your rank : ");
                                yourRank="Your rank : ";
                                yourRankPoints = "Your points: 0";
                            }
                        } catch (JSONException e) {
                            Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
        }
    }

    /**
     * Rebuilds the claim history from the "claims" array and swaps the list and the empty-image
     * view depending on whether any claims came back.
     */
    private void userClaims() {
        if(isNetWork(MainRewardsActivity.this)) {
            if (firebaseUser != null) {
                mAPIService.GetClaims(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String result = String.valueOf(response.body());
                        claimsList = new ArrayList<>();
                        // The refresh icon is restored for every outcome: a response, a failure,
                        // or no connection.
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        try {
                            claimsList.clear();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray jsonArray = jsonObject.getJSONArray("claims");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                ModelClaims claimsModel = new ModelClaims();
                                claimsModel.setId(jo.getInt("id"));
                                claimsModel.setLkr(jo.getInt("amount"));
                                // Points are derived as amount times 100, for example an amount of
                                // 5 is shown as "500".
                                claimsModel.setPoints((jo.getInt("amount")*100)+"");
                                // updated_at is expected to hold a date and a time separated by
                                // whitespace; the first part becomes the date and the second the
                                // time.
                                String[] dateAndTime = jo.getString("updated_at").split("\\s+");
                                claimsModel.setDate(dateAndTime[0]);
                                claimsModel.setTime(dateAndTime[1]);
                                claimsList.add(claimsModel);
                            }
                            // Sorted with the comparator defined in ModelClaims before binding.
                            Collections.sort(claimsList, ModelClaims.modelClaimsComparator);
                            // A new adapter and layout manager are set on each response, replacing
                            // the earlier list.
                            adapterClaims = new AdapterClaims(MainRewardsActivity.this, claimsList);
                            userClaimRv.setAdapter(adapterClaims);
                            userClaimRv.setLayoutManager(new LinearLayoutManager(MainRewardsActivity.this));
                            if (claimsList.isEmpty()) {
                                claimRecyclerViewLL.setVisibility(View.GONE);
                                image_view_empty_list.setVisibility(View.VISIBLE);
                            } else {
                                claimRecyclerViewLL.setVisibility(View.VISIBLE);
                                image_view_empty_list.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                    }
                });
            }
        }else {
            refreshIv.startAnimation(bounce);
            refreshIv.setImageResource(R.drawable.ic_refresh);
            Toasty.error(MainRewardsActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Left empty; the animations need no start, end or repeat handling.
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
