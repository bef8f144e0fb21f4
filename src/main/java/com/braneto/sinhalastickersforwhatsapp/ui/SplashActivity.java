/*
 * Splash screen that checks connectivity, fetches Firebase Remote Config, copies the fetched
 * values into the private "REMOTE_DATA" preferences, and then decides where the app goes next.
 * With no network, a retry dialog relaunches this activity. If both fetch attempts fail, the
 * activity relaunches itself and starts over from onCreate. After a successful fetch,
 * updateRemoteData chooses the next step: an empty BASE_URL relaunches the splash, DEVELOP_MODE
 * shows a popup whose button exits the app, and otherwise runner stores fixed ad settings and
 * opens the dashboard after a delay.
 */
package com.braneto.sinhalastickersforwhatsapp.ui;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.vending.billing.IInAppBillingService;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.braneto.sinhalastickersforwhatsapp.Manager.PrefManager;
import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.api.apiClient;
import com.braneto.sinhalastickersforwhatsapp.api.apiRest;
import com.braneto.sinhalastickersforwhatsapp.entity.CategoryApi;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    //-----------------------------------------------------------------------*
    // Splash: start with this class and open dashboard
    // bp: in App purchase processor
    // firebaseRC: firebase remote config
    // REMOTE_DATA: Shared preferences to save all remote config details over app
    // aboutDialog: network failed dialog
    //-----------------------------------------------------------------------*
    Dialog PopUp;
    /**
     * Shared by onCreate, fetch and updateRemoteData; values read from it only reflect a fetch
     * after activateFetched has run.
     */
    private FirebaseRemoteConfig firebaseRC;
    /**
     * Assigned only inside updateRemoteData, so it stays null until a fetch has succeeded in this
     * instance.
     */
    SharedPreferences REMOTE_DATA;
    Dialog aboutDialog;
    private PrefManager prf;
    IInAppBillingService mService;
    private BillingProcessor bp;
    private boolean readyToPurchase = false;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        PopUp = new Dialog(this);
        firebaseRC = FirebaseRemoteConfig.getInstance();
        // Clears stored config first, so values read later come from this launch's fetch rather
        // than an earlier session's.
        firebaseRC.reset();
        aboutDialog = new Dialog(this);
        prf = new PrefManager(getApplicationContext());

        if (isNetWork(SplashActivity.this)) {

            // The argument is the cache expiration in seconds, so a cached result younger than an
            // hour can satisfy this without a network round trip; the listener is bound to this
            // activity.
            firebaseRC.fetch(3600).addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {

                    if (task.isSuccessful()) {
                        firebaseRC.activateFetched();
                        updateRemoteData();
                    } else {
                        // A failed first attempt gets exactly one more try through fetch().
                        fetch();

                    }
                }
            });
        } else {
            not_connected();
        }

    }

    /**
     * Second fetch attempt; on failure it starts a new SplashActivity and finishes this one, so
     * the whole cycle, including reset and the network check, repeats for as long as fetching
     * keeps failing.
     */
    private void fetch() {
        firebaseRC.fetch(3600).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    firebaseRC.activateFetched();
                    updateRemoteData();
                } else {

                    Intent intent = new Intent(SplashActivity.this, SplashActivity.class );
                    startActivity(intent);
                    finish();
                }
            }
        });

    }


    /**
     * Schedules the dashboard and, in the same call, overwrites the ad settings in PrefManager
     * with fixed values on every launch that reaches this point.
     */
    private void runner(){

        // The TimerTask runs on the Timer's background thread after 3000 ms, so the activity start
        // is posted back to the UI thread; this activity is not finished here and stays beneath
        // the dashboard.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {

                        Intent my_intent = new Intent(SplashActivity.this, DashboardActivity.class);
                        startActivity(my_intent);
                    }
                });
            }
        }, 3000);


        // These values replace whatever was stored before, e.g. ADMIN_INTERSTITIAL_CLICKS always
        // becomes 3 and every ad type becomes "FALSE" regardless of earlier settings.
        prf.setString("ADMIN_REWARDED_ADMOB_ID","");


        prf.setString("ADMIN_NATIVE_BANNER_FACEBOOK_ID","");
        prf.setString("ADMIN_INTERSTITIAL_ADMOB_ID","");
        prf.setString("ADMIN_INTERSTITIAL_FACEBOOK_ID","");
        prf.setString("ADMIN_INTERSTITIAL_TYPE","FALSE");
        prf.setInt("ADMIN_INTERSTITIAL_CLICKS", 3);
        prf.setString("ADMIN_BANNER_ADMOB_ID","");
        prf.setString("ADMIN_BANNER_FACEBOOK_ID","");
        prf.setString("ADMIN_BANNER_TYPE","FALSE");
        prf.setString("ADMIN_NATIVE_FACEBOOK_ID","");
        prf.setString("ADMIN_NATIVE_ADMOB_ID","");
        prf.setString("ADMIN_NATIVE_LINES","6");
        prf.setString("ADMIN_NATIVE_TYPE","FALSE");



    }

    /**
     * Non-cancelable, so back or outside taps cannot close it; both retry controls relaunch this
     * activity, and its onCreate checks the network again.
     */
    private void not_connected() {
        aboutDialog.setCancelable(false);
        aboutDialog.setContentView(R.layout.not_connected);
        Button btn = aboutDialog.findViewById(R.id.retryBtn);
        ImageView retryImg = aboutDialog.findViewById(R.id.retryImg);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SplashActivity.this, "Please Check Your Connection !", Toast.LENGTH_LONG).show();
                Intent my_intent = new Intent(SplashActivity.this, SplashActivity.class);
                startActivity(my_intent);
                // Only the button path applies the custom transition; the image path below uses
                // the default animation.
                overridePendingTransition(R.anim.enter,R.anim.exit);
                aboutDialog.dismiss();
                finish();

            }
        });

        retryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SplashActivity.this, "Please Check Your Connection !", Toast.LENGTH_LONG).show();
                Intent my_intent = new Intent(SplashActivity.this, SplashActivity.class);
                startActivity(my_intent);
                aboutDialog.dismiss();
                finish();
            }
        });
        // The transparent window background lets the inflated layout's own shape show instead of
        // the default dialog frame.
        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutDialog.show();

    }
    /**
     * Issues the category request asynchronously through Retrofit; both callbacks are empty, so
     * the splash flow neither waits on nor reacts to its outcome.
     */
    public void loadCategories(){
        apiRest apiService = apiClient.getClient().create(apiRest.class);
        Call<List<CategoryApi>> call = apiService.AllCategories();
        call.enqueue(new Callback<List<CategoryApi>>() {
            @Override
            public void onResponse(Call<List<CategoryApi>> call, Response<List<CategoryApi>> response) {

            }

            @Override
            public void onFailure(Call<List<CategoryApi>> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor gets first chance at the result; only results it reports as not
        // its own fall through to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Shown when DEVELOP_MODE is on; it cannot be cancelled, so its dismiss button, which exits
     * the app, is the only way out.
     */
    private void POP_UP(String pop_up_text) {

        PopUp.setCancelable(false);
        PopUp.setContentView(R.layout.pou_up_layout_develop_mode);
        TextView message = PopUp.findViewById(R.id.messageTextTv);
        Button dismissBtn = PopUp.findViewById(R.id.dismissBtn);
        message.setText(pop_up_text);
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUp.dismiss();
                SplashActivity.this.ExitApp();
            }
        });
        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();


    }

    /**
     * Sends the user to the home screen and then ends the whole process with System.exit(1), so no
     * activity of this app survives.
     */
    public void ExitApp() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        System.exit(1);
    }

    /**
     * Called only after activateFetched. Several local keys differ from their remote names, e.g.
     * remote "dashboard_banner_url" is stored as "DASHBOARD_BANNER_URL" and remote
     * "is_enable_top_up_btn" as "TOP_UP_BTN_DISABLE"; values are copied as-is.
     */
    private void updateRemoteData() {
        REMOTE_DATA = getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = REMOTE_DATA.edit();
        editor.putString("EMAIL", firebaseRC.getString("EMAIL"));
        editor.putString("PASSWORD", firebaseRC.getString("PASSWORD"));
        editor.putString("COIN_RATE", firebaseRC.getString("COIN_RATE"));
        editor.putString("DASHBOARD_BANNER_URL", firebaseRC.getString("dashboard_banner_url"));
        editor.putString("STICKER_PRICE", firebaseRC.getString("STICKER_PRICE"));
        editor.putString("MERCHANT_ID", firebaseRC.getString("Merchant_Id"));
        editor.putString("MERCHANT_SECRET", firebaseRC.getString("Merchant_Secret"));
        editor.putString("BASE_URL", firebaseRC.getString("BASE_URL"));
        editor.putString("ADMIN_PANEL_API_URL", firebaseRC.getString("ADMIN_PANEL_API_URL"));
        editor.putString("DEVELOP_MODE_MESSAGE", firebaseRC.getString("DEVELOP_MODE_MESSAGE"));
        editor.putString("VERSION_NAME", firebaseRC.getString("VERSION_NAME"));
        editor.putBoolean("UPDATE_POPUP", firebaseRC.getBoolean("UPDATE_POPUP"));
        editor.putBoolean("CLAIM_BTN_IS_ENABLE", firebaseRC.getBoolean("CLAIM_BTN_IS_ENABLE"));
        editor.putBoolean("DEVELOP_MODE", firebaseRC.getBoolean("DEVELOP_MODE"));
        editor.putBoolean("TOP_UP_BTN_DISABLE", firebaseRC.getBoolean("is_enable_top_up_btn"));
        editor.putBoolean("RELOAD_BTN_DISABLE", firebaseRC.getBoolean("is_enable_reload_btn"));
        editor.putBoolean("REWARDS_BTN_DISABLE", firebaseRC.getBoolean("Is_Enable_Rewards"));
        editor.putString("NOTIFICATIONS", firebaseRC.getString("NOTIFICATIONS"));
        editor.putBoolean("NOTIFICATION_AVAILABLE", firebaseRC.getBoolean("NOTIFICATION_AVAILABLE"));
        editor.putString("AD_INTERVAL", firebaseRC.getString("AD_INTERVAL"));
        editor.putString("AT_LEAST_TO_CLAIM", firebaseRC.getString("AT_LEAST_TO_CLAIM"));
        // commit writes synchronously, so the stored values are on disk before any later screen
        // reads this file.
        editor.commit();
        editor.apply();
        loadCategories();
        // An empty BASE_URL counts as unusable config. For example, if the fetch returns no
        // BASE_URL key, getString yields "" and the splash relaunches itself.
        if (REMOTE_DATA.getString("BASE_URL", "").equals("")) {
            startActivity(new Intent(SplashActivity.this, SplashActivity.class));
            finish();

        } else {
            // Develop mode takes precedence, so the dashboard is never opened while it is on.
            if (REMOTE_DATA.getBoolean("DEVELOP_MODE", false)) {
                POP_UP(REMOTE_DATA.getString("DEVELOP_MODE_MESSAGE", ""));
            } else {
                runner();
            }
        }
    }

    private boolean isNetWork(Context context) {
        // Checks Wi-Fi and mobile explicitly, then falls back to the active network so that other
        // connection types also count as online.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo WIFI = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo Mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // a device may lack a Wi-Fi or mobile radio, in which case its info is null
        if ((WIFI != null && WIFI.isAvailable() && WIFI.isConnected())
                || (Mobile != null && Mobile.isAvailable() && Mobile.isConnected())) {
            return true;
        } else return connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isAvailable()
                && connectivityManager.getActiveNetworkInfo().isConnected();
    }
}
