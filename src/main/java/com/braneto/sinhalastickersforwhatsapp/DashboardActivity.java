/*
 * Runs the app's home dashboard. It shows tiles that open the sticker, feed, reload and community
 * screens, a navigation drawer with the signed-in user's name, photo and balance, and two preview
 * cards filled from JSON that background tasks fetch. Tile icons, the background colour and the
 * reload switch come from Firebase Remote Config: values are fetched in onCreate and applied by
 * loadRemoteImages. Sign-in runs signIn, onActivityResult, firebaseAuthWithGoogle, then timed
 * calls to loadUserInfo, rewriteAmountRecord and saveAmountRecord, which rewrite the user's record
 * under the Amount node keyed by uid and then start the dashboard again. Back presses first close
 * the drawer, then show a rating dialog until it is settled, and after that need a second press
 * within two seconds to exit.
 */
package com.braneto.sinhalastickersforwhatsapp;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.braneto.sinhalastickersforwhatsapp.BihidoraNew.BihidoraActivity;
import com.braneto.sinhalastickersforwhatsapp.LowawataNew.LowawataActivity;
import com.braneto.sinhalastickersforwhatsapp.Manager.PrefManager;
import com.braneto.sinhalastickersforwhatsapp.Rasakatha.RasakathaActivity;
import com.braneto.sinhalastickersforwhatsapp.ReloadSubscribers.ReloadSubscribersAddActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ProfileActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads.MainReloadActivity;
import com.braneto.sinhalastickersforwhatsapp.api.apiClient;
import com.braneto.sinhalastickersforwhatsapp.api.apiRest;
import com.braneto.sinhalastickersforwhatsapp.entity.ApiResponse;
import com.braneto.sinhalastickersforwhatsapp.ui.HomeActivity;
import com.braneto.sinhalastickersforwhatsapp.ui.LoginActivity;
import com.braneto.sinhalastickersforwhatsapp.ui.SplashActivity;
import com.braneto.sinhalastickersforwhatsapp.ui.UploadActivity;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps widget references, the responseMsg field that both fetch tasks write, and the Remote
 * Config key names read throughout the class.
 */
public class DashboardActivity extends AppCompatActivity {

    /**
     * Request code given to startActivityForResult in signIn; onActivityResult handles only
     * results that carry this code.
     */
    private static final int RC_SIGN_IN = 123;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;
    String check="not";

    TextView amountTv,headerGreeting, headerName, headerBalance;
    Button headerTopUp, reload;
    FloatingActionButton fab;
    ImageView sin_stickers, lowawata, bihidora, data_win, createStickers, rasakatha, headerIv, profileIv,lowawataIv,bihidoraIv,togleBtn,fb_page,fb_group;
    EditText numberEt;
    /**
     * Text of numberEt at the last click on the reload button; it is passed on as the "number"
     * extra.
     */
    String userPhone;
    /**
     * HTTP reason phrase of the most recent response from either LowawataFetch or BihidoraFetch;
     * both onPostExecute methods check it before parsing.
     */
    String responseMsg;
    ProgressBar progressBar;
    Dialog notConnectedDialog,numberDialog;
    /**
     * Time in milliseconds of the previous back press that reached DoubleBackPressAsked; it starts
     * at 0, so the first press can never exit.
     */
    private long backPressedTime;
    boolean mIsInstall, mLiteIsInstall;
    /**
     * Timeouts in milliseconds for both fetch connections: 10 seconds to connect and 15 seconds to
     * read.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    ProgressDialog pd;
    FirebaseRemoteConfig remoteConfig;
    /**
     * Remote Config keys; each must match a key in the Remote Config project or in the
     * remote_config_xml defaults, or the library falls back to its static default for that type.
     */
    public static String RELOAD_BTN_ENABLED = "is_enable_reload_btn";
    public static String SINHALA_STICKERS_ICON = "SINHALA_STICKERS_ICON";
    public static String BIHIDORA_ICON = "BIHIDORA_ICON";
    public static String CREATE_STICKERS = "CREATE_STICKERS";
    public static String LOWAWATA_ICON = "LOWAWATA_ICON";
    public static String GIFT_DATA_ICON = "GIFT_DATA_ICON";
    public static String RELOAD_ICON = "RELOAD_ICON";
    public static String new_dashboard_primary_color = "new_dashboard_primary_color";
    public static String rasakatha_dashboard_icon = "rasakatha_dashboard_icon";
    public static String FB_PAGE = "FB_PAGE";
    public static String STICKER_GROUP = "STICKER_GROUP";
    public static String RELOAD_MESSAGE = "RELOAD_MESSAGE";
    public static String dashboard_banner_url = "dashboard_banner_url";
    public static String dashboard_bihidora_url = "dashboard_bihidora_url";
    public static String dashboard_lowawata_url = "dashboard_lowawata_url";
    private Dialog rateDialog;
    private NavigationView navigationView;
    /**
     * Fixed label shown by the drawer's version item; it is not read from the installed package.
     */
    String versionName;
    /**
     * myUid is assigned only in saveAmountRecord and saveNewAmountRecord, and both reload handlers
     * pass it to MainReloadActivity; greeting holds the text that greeting() chooses.
     */
    String myUid, greeting;

    TextView balanceTv, lowawataTitleTv, bihidoraTitleTv;
    private AdView mAdView;
    ImageView reloadIv;
    BottomNavigationView bottomNavigationView;
    LinearLayout lowawataLinearl, bihidoraLinearL, latestLL, latestBB;
    DrawerLayout drawer;
    private LinearLayout dashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigationView = findViewById(R.id.nav_view);
        new PrefManager(getApplicationContext());
        // Keeps the soft keyboard hidden when the screen opens, even though numberEt can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        notConnectedDialog = new Dialog(this);
        numberDialog = new Dialog(this);
        versionName = "5.0.0";

        setContentView(R.layout.activity_dashboard);

        SharedPreferences sp = getSharedPreferences("SP", MODE_PRIVATE);
        Boolean firstLogin = sp.getBoolean("FirstLogin", true);

        mAdView = findViewById(R.id.home_banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //progress bar
        progressBar = findViewById(R.id.progress);
        // A spinkit FadingCircle replaces the default indeterminate drawable; the bar stays hidden
        // until sign-in or a community-link click shows it.
        FadingCircle progressWheel = new FadingCircle();
        progressBar.setIndeterminateDrawable(progressWheel);
        progressBar.setVisibility(View.GONE);

        mAuth = FirebaseAuth.getInstance();
        // Must run before any signIn call, because signIn uses the mGoogleSignInClient built here.
        createSigninRequest();

        // The two preview fetches start only when haveNetwork finds connected Wi-Fi or mobile
        // data; otherwise the blocking not-connected dialog opens and the cards keep their layout
        // content.
        if (haveNetwork(this)) {
            new LowawataFetch().execute();
            new BihidoraFetch().execute();
        } else not_connected();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(3600)
                .build();
        // Both settings calls are asynchronous; the delayed colour read and the fetch below depend
        // on them having been applied.
        remoteConfig.setConfigSettingsAsync(configSettings);
        // The defaults in remote_config_xml answer getString and getBoolean until a fetch is
        // activated, so tiles and the reload switch still get values offline.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_xml);


        //initializing widgets
        fab = findViewById(R.id.fab);
        lowawataIv = findViewById(R.id.lowawataIv);
        bihidoraIv = findViewById(R.id.bihidoraIv);
        togleBtn = findViewById(R.id.togleBtn);
        lowawataTitleTv = findViewById(R.id.lowawataTitleTv);
        bihidoraTitleTv = findViewById(R.id.bihidoraTitleTv);
        reloadIv = findViewById(R.id.reloadIv);
        createStickers = findViewById(R.id.create_stickers);
        latestLL = findViewById(R.id.latestLL);
        latestBB = findViewById(R.id.latestBB);
        amountTv = findViewById(R.id.amountTv);
        dashboard = findViewById(R.id.dashboard);

        // Waits one second and then reads the background colour, so setDefaultsAsync and a quick
        // fetch have had that second to finish; onTick does nothing.
        new CountDownTimer(1000, 100) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                try {
                    // Color.parseColor throws IllegalArgumentException for a value that is neither
                    // a #RRGGBB or #AARRGGBB string nor a known colour name, and the catch then
                    // applies the fixed fallback.
                    dashboard.setBackgroundColor(Color.parseColor(remoteConfig.getString(new_dashboard_primary_color)));
                } catch (Exception ex) {
                    dashboard.setBackgroundColor(Color.parseColor("#D7E5E3"));
                }
            }
        }.start();

        fb_group = findViewById(R.id.fb_group);
        fb_page = findViewById(R.id.fb_page);
        // Starting state: the Bihidora card shows with the latestLL tab, while the Lowawata title,
        // the latestBB tab and the balance text are hidden.
        lowawataTitleTv.setVisibility(View.GONE);
        latestBB.setVisibility(View.GONE);
        amountTv.setVisibility(View.GONE);

        // latestBB and latestLL work as a pair of tabs: clicking the visible one hides itself and
        // its card and shows the other tab and card. The cards are looked up further down, which
        // is fine because these lambdas read the fields only when clicked.
        latestBB.setOnClickListener(v -> {
            latestBB.setVisibility(View.GONE);
            lowawataLinearl.setVisibility(View.GONE);
            latestLL.setVisibility(View.VISIBLE);
            bihidoraLinearL.setVisibility(View.VISIBLE);
        });

        latestLL.setOnClickListener(v -> {
            latestLL.setVisibility(View.GONE);
            bihidoraLinearL.setVisibility(View.GONE);
            latestBB.setVisibility(View.VISIBLE);
            lowawataLinearl.setVisibility(View.VISIBLE);
            lowawataTitleTv.setVisibility(View.VISIBLE);
        });

        // Read once at creation. The fab and createStickers handlers test this snapshot, so they
        // do not see a sign-in made later in the same instance; the other handlers call
        // getCurrentUser on each click.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        findViewById(R.id.fab).setOnClickListener(v -> {

            if (user == null) {
                Toast.makeText(DashboardActivity.this, "Please Sign In", Toast.LENGTH_SHORT).show();
                // Opens the Google account chooser; the chosen account comes back through
                // onActivityResult.
                signIn();
            } else {
                startActivity(new Intent(this, UploadActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        createStickers.setOnClickListener(v -> {

            if (user == null) {
                signIn();
                Toast.makeText(DashboardActivity.this, "Sign In Wait", Toast.LENGTH_SHORT).show();
            } else {
                startActivity(new Intent(this, UploadActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        BottomNavigationView bottomNav = findViewById(R.id.bottomNavigationView);
        // The listener is a field defined below, not an inline lambda.
        bottomNav.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        profileIv = findViewById(R.id.profileIv);
        navigationView = findViewById(R.id.nav_view);
        balanceTv = findViewById(R.id.emailSearch);
        reload = findViewById(R.id.reload);
        sin_stickers = findViewById(R.id.sin_stickers);
        lowawata = findViewById(R.id.lowawata);
        bihidora = findViewById(R.id.bihidora);
        data_win = findViewById(R.id.data_win);
        rasakatha = findViewById(R.id.rasakatha);
        numberEt = findViewById(R.id.numberEt);
        bihidoraLinearL = findViewById(R.id.bihidoraLenearL);
        lowawataLinearl = findViewById(R.id.lowawataLinearL);


        reload.setOnClickListener(v ->
        {
            FirebaseUser user1 = FirebaseAuth.getInstance().getCurrentUser();

            if (user1 == null) {
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                startActivity(intent);
                // Starts LoginActivity and the Google chooser together; the chooser's result still
                // comes back to this activity through RC_SIGN_IN.
                signIn();
            } else {
                // Remote on/off switch for reloads; when it is off, the configured RELOAD_MESSAGE
                // text is shown instead.
                if (remoteConfig.getBoolean(RELOAD_BTN_ENABLED)) {
                    userPhone = numberEt.getText().toString();
                    // String.matches tests the whole string, so the text must be exactly ten ASCII
                    // digits: "0123456789" passes, while "12345" or text with a space or plus sign
                    // fails.
                    if (numberEt.getText().toString().matches("[0-9]{10}")) {
                        Context context = getApplicationContext();
                        Intent intent = new Intent(context, MainReloadActivity.class);
                        intent.putExtra("number", userPhone);
                        // This may still be null if neither saveAmountRecord nor
                        // saveNewAmountRecord has run in this instance.
                        intent.putExtra("myUid", myUid);
                        startActivity(intent);
                    } else {
                        Toast.makeText(DashboardActivity.this, "Enter Phone Number Correctly", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(DashboardActivity.this, "" + remoteConfig.getString(RELOAD_MESSAGE), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Reload icon path: it asks for the number in a dialog instead of reading numberEt,
        // applies the same ten-digit rule and sends the same extras.
        reloadIv.setOnClickListener(v ->
        {

            FirebaseUser user1 = FirebaseAuth.getInstance().getCurrentUser();

            if (user1 == null) {

                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                startActivity(intent);
                signIn();

            } else {
                if (remoteConfig.getBoolean(RELOAD_BTN_ENABLED)) {
                    // The same numberDialog is reused on every click; setContentView rebuilds its
                    // views each time, so the listener is attached to fresh widgets.
                    numberDialog.setCancelable(true);
                    numberDialog.setContentView(R.layout.number_dial);
                    Button buttonVerify = numberDialog.findViewById(R.id.verifyBtn);
                    EditText phone = numberDialog.findViewById(R.id.emailEt);
                    buttonVerify.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The dialog closes before validation, so a bad number dismisses it
                            // and shows the toast; the user must tap the icon again.
                            numberDialog.dismiss();
                            if (!phone.getText().toString().matches("[0-9]{10}")) {
                                Toast.makeText(DashboardActivity.this, "Enter Phone Number Correctly ", Toast.LENGTH_LONG).show();
                            } else {
                                Context context = getApplicationContext();

                                Intent intent = new Intent(context, MainReloadActivity.class);
                                intent.putExtra("number", phone.getText().toString());
                                intent.putExtra("myUid", myUid);
                                startActivity(intent);
                                overridePendingTransition(R.anim.enter, R.anim.exit);
                            }
                        }
                    });
                    // A transparent window background lets the number_dial layout's own shape show
                    // instead of the default dialog frame.
                    numberDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    numberDialog.show();
                } else {
                    Toast.makeText(DashboardActivity.this, "Please try again later", Toast.LENGTH_SHORT).show();
                }
            }
        });

        rasakatha.setOnClickListener(v -> {
            startActivity(new Intent(DashboardActivity.this, RasakathaActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
        });

        // These views live in the drawer's header (index 0), so they are looked up on that view
        // rather than on the activity.
        View headerLayout = navigationView.getHeaderView(0);
        headerGreeting = headerLayout.findViewById(R.id.headerGreeting);
        headerName = headerLayout.findViewById(R.id.headerName);
        headerBalance = headerLayout.findViewById(R.id.headerBalance);
        headerTopUp = headerLayout.findViewById(R.id.headerTopUp);
        headerIv = headerLayout.findViewById(R.id.headerIv);

        greeting();

        // The balance and the header profile are filled only if someone is signed in when the
        // activity is created.
        if (user != null) {
            loadHisBalance();
            addNavDetails();
            myNavData();
        }
        togleBtn.setOnClickListener(v -> {
            // Opening the drawer also calls loadHisBalance again when signed in, which attaches
            // another database listener for the same query.
            if (!drawer.isDrawerOpen(GravityCompat.START)) { // LEFT
                drawer.openDrawer(Gravity.START);
                if (user != null) {
                    loadHisBalance();
                }
            } else {
                drawer.closeDrawer(Gravity.END);
            }
        });

        balanceTv.setVisibility(View.GONE);
        // Copies whatever amountTv holds at this moment; once data arrives, loadHisBalance
        // overwrites both amountTv and headerBalance.
        headerBalance.setText(amountTv.getText().toString());

        // fetch(0) sets the cache expiration to zero, so every launch asks the server instead of
        // reusing a recent fetch; activateFetched makes the new values visible before
        // loadRemoteImages reads them.
        remoteConfig.fetch(0).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                    loadRemoteImages();
                } else {
                    Snackbar.make(findViewById(android.R.id.content), "No Internet Connection!, Remote Data Fetch failed \u32e1", Snackbar.LENGTH_SHORT).setDuration(2500).show();
                }
                // Runs whether or not the fetch succeeded; after a failure the flag comes from the
                // defaults or from values activated earlier.
                if (!remoteConfig.getBoolean(RELOAD_BTN_ENABLED)) {
                    reloadIv.setVisibility(View.GONE);
                }
            }
        });

        sin_stickers.setOnClickListener(v -> {
            FirebaseUser user1 = FirebaseAuth.getInstance().getCurrentUser();

            // The sticker home screen needs a signed-in user; otherwise the login screen and the
            // Google chooser open instead.
            if (user1 == null) {
                // user is not logged in
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                startActivity(intent);
                signIn();
            } else {
                Intent intent = new Intent(DashboardActivity.this, HomeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        lowawata.setOnClickListener(v -> {
            if (ConnectionManager.checkconnection(DashboardActivity.this.getBaseContext())) {
                Intent intent = new Intent(DashboardActivity.this, LowawataActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            } else {
                Toast.makeText(DashboardActivity.this, "Turn on your internet connection \u32e1", Toast.LENGTH_SHORT).show();
            }
        });

        // The data_win tile opens the subscribers screen without any sign-in or connection check.
        data_win.setOnClickListener(v ->

        {
            startActivity(new Intent(DashboardActivity.this, ReloadSubscribersAddActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
        });

        bihidora.setOnClickListener(v -> {
            startActivity(new Intent(DashboardActivity.this, BihidoraActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
        });

        // Tapping a preview card opens the same screen as its tile, with no connection check.
        lowawataLinearl.setOnClickListener(v -> {
            startActivity(new Intent(DashboardActivity.this, LowawataActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
        });

        bihidoraLinearL.setOnClickListener(v -> {
            startActivity(new Intent(DashboardActivity.this, BihidoraActivity.class));
            overridePendingTransition(R.anim.enter, R.anim.exit);
        });

        // Drawer menu: the profile and sticker-home items need sign-in, while contact and version
        // do not; returning true marks every item as handled.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Re-read on each selection, so a sign-in made after onCreate counts here.
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                switch (item.getItemId()) {
                    case R.id.nav_gallery: {
                        if (user == null) {
                            Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                            startActivity(intent);
                            signIn();
                        } else {
                            startActivity(new Intent(DashboardActivity.this, ProfileActivity.class));
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    }
                    break;
                    case R.id.nav_slideshow: {
                        if (user == null) {
                            Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                            startActivity(intent);
                            signIn();
                        } else {
                            startActivity(new Intent(DashboardActivity.this, HomeActivity.class));
                            overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    }
                    break;
                    case R.id.contactUs: {
                        startActivity(new Intent(DashboardActivity.this, HelpActivity.class));
                        overridePendingTransition(R.anim.enter, R.anim.exit);

                    }
                    break;
                    case R.id.version: {
                        Toast.makeText(DashboardActivity.this, "Version code: " + versionName, Toast.LENGTH_LONG).show();
                    }
                    break;
                }

                return true;
            }
        });

        // The header top-up button leads to ProfileActivity for a signed-in user and to login
        // otherwise.
        headerTopUp.setOnClickListener(v -> {
            FirebaseUser user1 = FirebaseAuth.getInstance().getCurrentUser();

            if (user1 == null) {
                Intent intent = new Intent(DashboardActivity.this, LoginActivity.class);
                startActivity(intent);
                signIn();
            } else {
                startActivity(new Intent(DashboardActivity.this, ProfileActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // greeting() is called again just before its result is shown, so the text reflects the
        // hour at this point.
        greeting();
        headerGreeting.setText(greeting);

        // fb_page starts the intent before checking the connection; when connected, the spinner
        // hides after 2.5 seconds, and when not, it hides at once with a toast.
        fb_page.setOnClickListener(v -> {
            progressBar.setVisibility(View.VISIBLE);
            Intent fbIntent = openfacebookpage(this);
            startActivity(fbIntent);

            if (ConnectionManager.checkconnection(DashboardActivity.this.getBaseContext())) {
                // Only the 2500 ms finish matters; the 1000 ms tick interval does nothing because
                // onTick is empty.
                CountDownTimer countDownTimer = new CountDownTimer(2500, 1000) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        progressBar.setVisibility(View.GONE);
                    }
                };
                countDownTimer.start();
            } else {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(DashboardActivity.this, "Turn on your internet connection \u32e1", Toast.LENGTH_SHORT).show();
            }
        });

        // fb_group checks the connection first and catches failures from startActivity, such as
        // ActivityNotFoundException when nothing can handle the URI.
        fb_group.setOnClickListener(v -> {
            if (ConnectionManager.checkconnection(DashboardActivity.this.getBaseContext())) {
                try {
                    progressBar.setVisibility(View.VISIBLE);
                    Intent fbIntent = (openfacebookgroup(DashboardActivity.this));
                    startActivity(fbIntent);

                    CountDownTimer countDownTimer = new CountDownTimer(2500, 1000) {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            progressBar.setVisibility(View.GONE);
                        }
                    };
                    countDownTimer.start();
                } catch (Exception e) {
                    Toast.makeText(DashboardActivity.this, "Loading Failed in your device", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(DashboardActivity.this, "Turn on your internet connection \u32e1", Toast.LENGTH_SHORT).show();
            }
        });

        /*
         *first time open the navigation drawer
         */
        SharedPreferences sharedPreferences = getSharedPreferences("NAV", MODE_PRIVATE);
        // firstNav defaults to true in the "NAV" preferences, so the drawer opens by itself on the
        // first launch; storing false with apply means later launches skip this.
        boolean firstNav = sharedPreferences.getBoolean("firstNav", true);

        if (firstNav) {
            if (!drawer.isDrawerOpen(GravityCompat.START)) { // LEFT
                drawer.openDrawer(GravityCompat.START);
            } else {
                drawer.closeDrawer(GravityCompat.END);
            }

            SharedPreferences sharedPreferences1 = getSharedPreferences("NAV", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = sharedPreferences1.edit();
            editor1.putBoolean("firstNav", false);
            editor1.apply();
        }
    }

    /**
     * Writes FirstLogin=false into the "SP" preferences, the same flag onCreate reads with a
     * default of true.
     */
    private void firstLogin() {
        /*
         *mark first login as done
         */
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        SharedPreferences sharedPreferences1 = getSharedPreferences("SP", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
        editor1.putBoolean("FirstLogin", false);
        editor1.apply();
    }

    /**
     * Shows the rating dialog; exit decides whether sending feedback also finishes the activity,
     * and onBackPressed passes true.
     */
    public void rateDialog(boolean exit) {

        // Marks that the rating dialog has been shown in this instance.
        check = "yes";

        // Full-screen and bottom-aligned with no dimming; the &= ~FLAG_DIM_BEHIND step clears only
        // that bit and keeps the other window flags. setCancelable(false) stops outside taps from
        // closing it.
        rateDialog = new Dialog(this, R.style.Theme_Dialog);
        rateDialog.setCancelable(false);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = rateDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.BOTTOM;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        // Shared by the send and rating listeners below to record NOT_RATE_APP, which
        // onBackPressed checks.
        final PrefManager prf = new PrefManager(getApplicationContext());

        rateDialog.setContentView(R.layout.dialog_rating_app);
        AppCompatRatingBar AppCompatRatingBar_dialog_rating_app = rateDialog.findViewById(R.id.AppCompatRatingBar_dialog_rating_app);
        LinearLayout linear_layout_feedback = rateDialog.findViewById(R.id.linear_layout_feedback);
        LinearLayout linear_layout_rate = rateDialog.findViewById(R.id.linear_layout_rate);
        Button buttun_send_feedback = rateDialog.findViewById(R.id.buttun_send_feedback);
        Button button_later = rateDialog.findViewById(R.id.button_later);
        Button button_cancel = rateDialog.findViewById(R.id.button_cancel);

        // Later and Cancel only dismiss the dialog without setting NOT_RATE_APP, so the next back
        // press shows it again.
        button_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });
        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateDialog.dismiss();
            }
        });

        final EditText edit_text_feed_back = rateDialog.findViewById(R.id.edit_text_feed_back);
        buttun_send_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Marked as rated before the request is sent, so even a failed send stops
                // onBackPressed from showing the dialog again.
                prf.setString("NOT_RATE_APP", "TRUE");
                apiRest apiRest = apiClient.getClient().create(apiRest.class);
                // getRating returns a float, so four stars gives the text "4.0 star(s) Rating";
                // the feedback text is sent as typed, even when empty.
                Call<ApiResponse> call = apiRest.addSupport("Application rating feedback", AppCompatRatingBar_dialog_rating_app.getRating() + " star(s) Rating", edit_text_feed_back.getText().toString());

                call.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful()) {
                            Toasty.success(getApplicationContext(), getResources().getString(R.string.message_sended), Toast.LENGTH_SHORT).show();
                        } else
                            Toasty.error(getApplicationContext(), getString(R.string.error_server), Toast.LENGTH_SHORT).show();

                        // Both callbacks close the dialog and, when exit is true, finish the
                        // activity, so the server's answer changes only which toast appears.
                        rateDialog.dismiss();
                        if (exit) finish();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Toasty.error(getApplicationContext(), getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                        rateDialog.dismiss();
                        if (exit) finish();
                    }
                });
            }
        });
        AppCompatRatingBar_dialog_rating_app.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser ignores rating changes made in code. A rating above 3, such as 4 or 5,
                // opens the store page; 3 or less swaps the rating panel for the feedback form.
                if (fromUser) {
                    if (rating > 3) {
                        String appPackageName = getApplication().getPackageName();
                        try {
                            // The market: URI needs a store app; ActivityNotFoundException falls
                            // back to the web page for the same package name.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        prf.setString("NOT_RATE_APP", "TRUE");
                        rateDialog.dismiss();
                    } else {
                        linear_layout_feedback.setVisibility(View.VISIBLE);
                        linear_layout_rate.setVisibility(View.GONE);
                    }
                }
            }
        });
        // onKey returns true for every key, so the dialog consumes all key events; the back key
        // leaves the whole app through ExitApp instead of closing the dialog.
        rateDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ExitApp();
                }
                return true;
            }
        });
        rateDialog.show();
    }

    /**
     * Bottom bar handler; every branch returns false, so the tapped item is never shown as
     * selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {

                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                    // The drawer field is assigned only here; onCreate works with a local variable
                    // of the same name.
                    drawer = findViewById(R.id.drawer_layout);

                    switch (item.getItemId()) {
                        // The bottom_home item opens a share chooser with the store link as plain
                        // text instead of navigating.
                        case R.id.bottom_home:
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "#1 Sinhala Stickers App For WhatsApp :");
                            String shareMessage = "https://play.google.com/store/apps/details?id=com.braneto.sinhalastickersforwhatsapp";
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            startActivity(Intent.createChooser(shareIntent, "Share With"));

                            return false;

                        // The bottom_share item toggles the drawer instead of sharing.
                        case R.id.bottom_share:

                            if (!drawer.isDrawerOpen(GravityCompat.START)) { // LEFT
                                drawer.openDrawer(Gravity.START);
                            } else {
                                drawer.closeDrawer(Gravity.END);
                            }

                            return false;

                    }
                    return false;
                }

            };

    /**
     * Order of checks: an open drawer closes first; otherwise the NOT_RATE_APP flag chooses
     * between the double-press exit and the rating dialog with exit enabled.
     */
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // NOT_RATE_APP becomes "TRUE" only after feedback is sent or a rating above 3 opens
            // the store.
            PrefManager prf = new PrefManager(getApplicationContext());
            if (prf.getString("NOT_RATE_APP").equals("TRUE")) {
                DoubleBackPressAsked();
            } else {
                rateDialog(true);
            }
        }
    }

    /**
     * Brings the home screen to the front, then System.exit(1) ends the whole process, not just
     * this activity.
     */
    public void ExitApp() {
        Intent selectedIntent = new Intent(Intent.ACTION_MAIN);
        selectedIntent.addCategory(Intent.CATEGORY_HOME);
        selectedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(selectedIntent);
        System.exit(1);
    }

    public void DoubleBackPressAsked() {
        // Exits only if the previous press was under two seconds ago: a press at 10000 ms then one
        // at 11500 ms gives 12000 > 11500, so it exits, while a second press at 12500 ms shows the
        // snackbar again.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            ExitApp();
        } else {
            Snackbar.make(findViewById(android.R.id.content), getString(R.string.press_back_to_exit), Snackbar.LENGTH_LONG).show();
        }
        // Updated on every call, so each press starts a new two-second window.
        backPressedTime = System.currentTimeMillis();
    }


    /**
     * Shows a dialog that cannot be cancelled; both retry controls show a toast and open
     * SplashActivity, and nothing here dismisses the dialog.
     */
    private void not_connected() {
        notConnectedDialog.setCancelable(false);
        notConnectedDialog.setContentView(R.layout.not_connected);

        Button retry = notConnectedDialog.findViewById(R.id.retryBtn);
        ImageView retryImg = notConnectedDialog.findViewById(R.id.retryImg);

        retry.setOnClickListener((v) -> {
            Toast.makeText(DashboardActivity.this, "Please Check Your Connection !", Toast.LENGTH_LONG).show();
            Intent splash = new Intent(DashboardActivity.this, SplashActivity.class);
            startActivity(splash);
        });

        retryImg.setOnClickListener((v) -> {
            Toast.makeText(DashboardActivity.this, "Please Check Your Connection !", Toast.LENGTH_LONG).show();
            Intent splash = new Intent(DashboardActivity.this, SplashActivity.class);
            startActivity(splash);
        });

        // The transparent background lets the not_connected layout draw its own shape.
        notConnectedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notConnectedDialog.show();
    }


    /**
     * getPackageInfo throws NameNotFoundException when the Facebook app's package is not
     * installed; an app URI is returned when it is installed and a web URL otherwise. The method
     * is static, so it needs only a Context.
     */
    public static Intent openfacebookpage(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001"));
        } catch (PackageManager.NameNotFoundException e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleStickersPage"));
        }
    }

    /**
     * Same install check as openfacebookpage, choosing between the group's app URI and its web
     * page.
     */
    public static Intent openfacebookgroup(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://group/100000000000002"));
        } catch (PackageManager.NameNotFoundException e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/ExampleStickersGroup"));
        }

    }


    /**
     * Loads the Lowawata preview: doInBackground makes a GET request on a worker thread and
     * returns the body, and onPostExecute runs on the main thread to fill lowawataTitleTv and
     * lowawataIv.
     */
    private class LowawataFetch extends AsyncTask<String, String, String> {
        HttpURLConnection conn;
        URL url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL("https://stickers.example/SSA/lowawata.php");

            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A failure at any step returns the exception text as the result, which
                // onPostExecute then fails to parse as JSON.
                return e.toString();
            }
            try {
                // Setup HttpURLConnection
                conn = (HttpURLConnection) url.openConnection();
                // Timeouts must be set before the request is made, which the getResponseMessage
                // call below does.
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("GET");
                conn.setDoOutput(true);
                // getResponseMessage sends the request; its reason phrase goes into the shared
                // responseMsg field, which onPostExecute reads later.
                responseMsg = conn.getResponseMessage();
            } catch (IOException e1) {
                e1.printStackTrace();
                return e1.toString();
            }
            try {
                // A non-200 code returns "unsuccessful" and an IOException returns its text; both
                // reach onPostExecute as the result.
                int response_code = conn.getResponseCode();
                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // readLine drops line endings, so the body is joined without newlines, which
                    // JSON parsing does not need.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    // Pass data to onPostExecute method
                    return (result.toString());
                } else {
                    return ("unsuccessful");
                }
            } catch (IOException e) {
                e.printStackTrace();
                return e.toString();
            } finally {
                // Runs on every path after the connection opens, including the early returns
                // above.
                conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Length 2 matches the "OK" reason phrase of a 200 response; a null or other phrase
            // skips parsing and shows the retry toast.
            if (responseMsg != null && responseMsg.length() == 2) {
                String title,  featured;
                ArrayList<HashMap<String, String>> artData = new ArrayList<>();
                try {
                    // Expects a JSON array of objects with "title" and "featured" keys; a non-JSON
                    // result such as "unsuccessful", or a missing key, throws JSONException, whose
                    // text is shown as a toast.
                    JSONArray posts = new JSONArray(result);
                    //looping through all posts
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject post = posts.getJSONObject(i);
                        title = post.getString("title");
                        featured = post.getString("featured");
                        lowawataTitleTv.setText(title);
                        try {
                            // fit() sizes the image to lowawataIv and the placeholder shows while
                            // loading; the catch puts the placeholder back if Picasso throws
                            // synchronously, for example on a blank URL.
                            Picasso.with(DashboardActivity.this).load(featured).fit().placeholder(R.drawable.dashboard_placeholder_webview_feed).into(lowawataIv);
                        } catch (Exception e) {
                            lowawataIv.setImageResource(R.drawable.dashboard_placeholder_webview_feed);
                        }

                    }
                } catch (JSONException e) {
                    Toast.makeText(DashboardActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(DashboardActivity.this, "Can't process your request, please try again later !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same request and parsing steps as LowawataFetch, but against the Bihidora endpoint, filling
     * bihidoraTitleTv and bihidoraIv.
     */
    private class BihidoraFetch extends AsyncTask<String, String, String> {
        HttpURLConnection conn;
        URL url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL("https://stickers.example/SSA/bihidora.php");

            } catch (MalformedURLException e) {
                e.printStackTrace();
                return e.toString();
            }
            try {
                // Setup HttpURLConnection
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("GET");
                conn.setDoOutput(true);
                // Writes the same responseMsg field as LowawataFetch, so each onPostExecute reads
                // whichever task last set it.
                responseMsg = conn.getResponseMessage();
            } catch (IOException e1) {
                e1.printStackTrace();
                return e1.toString();
            }
            try {
                int response_code = conn.getResponseCode();
                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    // Pass data to onPostExecute method
                    return (result.toString());
                } else {
                    // Non-200 responses return this marker text, which the JSON parse below
                    // rejects.
                    return ("unsuccessful");
                }
            } catch (IOException e) {
                e.printStackTrace();
                return e.toString();
            } finally {
                // Disconnects whether the body was read, the code was not 200, or an IOException
                // was thrown.
                conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Parses only when the stored reason phrase is two characters long, as "OK" is.
            if (responseMsg != null && responseMsg.length() == 2) {
                String title,  featured;
                ArrayList<HashMap<String, String>> artData = new ArrayList<>();
                try {
                    JSONArray posts = new JSONArray(result);
                    //looping through all posts
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject post = posts.getJSONObject(i);
                        title = post.getString("title");
                        featured = post.getString("featured");
                        bihidoraTitleTv.setText(title);
                        try {
                            // Picasso loads the "featured" URL asynchronously into bihidoraIv,
                            // with the placeholder shown until it arrives.
                            Picasso.with(DashboardActivity.this).load(featured).fit().placeholder(R.drawable.dashboard_placeholder_webview_feed).into(bihidoraIv);
                        } catch (Exception e) {
                            bihidoraIv.setImageResource(R.drawable.dashboard_placeholder_webview_feed);
                        }

                    }
                } catch (JSONException e) {
                    Toast.makeText(DashboardActivity.this, e.toString(), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(DashboardActivity.this, "Can't process your request, please try again later !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Checks the Wi-Fi and mobile NetworkInfo entries separately; getNetworkInfo returns null when
     * the device lacks that network type, which counts as not connected.
     */
    private boolean haveNetwork(DashboardActivity activity) {
        boolean have_WIFI = false;
        boolean have_MobileData = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo_wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo networkInfo_Mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (networkInfo_wifi != null) {
            have_WIFI = networkInfo_wifi.isConnected();
        }
        if (networkInfo_Mobile != null) {
            have_MobileData = networkInfo_Mobile.isConnected();
        }
        // True if either network type reports a connection.
        return have_WIFI || have_MobileData;
    }

    /**
     * Attaches a lasting listener to the Amount records whose email matches the signed-in user and
     * writes the balance into the hidden balanceTv, which saveAmountRecord reads later. It is
     * called only after a sign-in succeeds, so getCurrentUser is set.
     */
    private void loadUserInfo() {
        Query myReference = FirebaseDatabase.getInstance().getReference("Amount").orderByChild("email").equalTo(mAuth.getCurrentUser().getEmail());
        myReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // The "" + prefix turns a missing balance (null) into the text "null"; with
                    // several matches, the last record's value stays.
                    String balance = "" + ds.child("balance").getValue();
                    balanceTv.setText(balance);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Reads the matching Amount records once, copies each balance into balanceTv, deletes each
     * record, then calls saveAmountRecord to write one record under the user's uid. For example, a
     * record under another key with balance 50 is removed and replaced by Amount/<uid> with
     * balance "50".
     */
    private void rewriteAmountRecord() {
        FirebaseUser muser = FirebaseAuth.getInstance().getCurrentUser();
        Query myRef = FirebaseDatabase.getInstance().getReference("Amount").orderByChild("email").equalTo(muser.getEmail());
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    balanceTv.setText("" + ds.child("balance").getValue());
                    ds.getRef().removeValue();
                }
                // Runs after the loop even when nothing matched; balanceTv then keeps whatever it
                // held, and an empty value is saved as "0".
                saveAmountRecord();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }

        });
    }

    /**
     * Loads the signed-in user's photo into profileIv; with no photo, the "" + prefix gives the
     * text "null" as the URL and the catch swallows any exception thrown at once.
     */
    private void addNavDetails() {
        FirebaseUser muser = FirebaseAuth.getInstance().getCurrentUser();
        if (muser != null) {
            //user is signed in
            String email = muser.getEmail();
            String uid = muser.getUid();
            String image = "" + muser.getPhotoUrl();

            try {
                Picasso.with(this).load(image).placeholder(R.drawable.profile).into(profileIv);
            } catch (Exception e) {
            }

        }

    }

    /**
     * requestIdToken with the web client id is needed because firebaseAuthWithGoogle builds its
     * credential from acct.getIdToken(); requestEmail makes the account's email available for the
     * Amount lookups.
     */
    private void createSigninRequest() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.new_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private void signIn() {
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * getResult(ApiException.class) throws when the chooser is cancelled or fails, and that case
     * only shows a toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);

            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Toast.makeText(this, "Your Account could not be obtained. Please try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Exchanges the Google ID token for a Firebase sign-in. On success it starts loadUserInfo,
     * waits 5 seconds so that listener can fill balanceTv, runs rewriteAmountRecord, waits 3 more
     * seconds, then starts a new dashboard, with the spinner shown for about 8 seconds in all.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            FirebaseUser user = mAuth.getCurrentUser();
                            progressBar.setVisibility(View.VISIBLE);
                            loadUserInfo();

                            CountDownTimer countDownTimer = new CountDownTimer(5000, 2500) {
                                @Override
                                public void onTick(long l) {
                                }

                                @Override
                                public void onFinish() {
                                    rewriteAmountRecord();

                                    CountDownTimer countDownTimer1 = new CountDownTimer(3000, 1500) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Starting a fresh DashboardActivity makes onCreate
                                            // run again with the signed-in user, so the fab and
                                            // createStickers snapshot and the header are filled;
                                            // this instance is not finished here.
                                            startActivity(new Intent(DashboardActivity.this, DashboardActivity.class));
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    };
                                    countDownTimer1.start();
                                }
                            };
                            countDownTimer.start();
                            // Shown right away, before either timer finishes.
                            Toast.makeText(DashboardActivity.this, "Hi " + user.getDisplayName() + ", Your SignIn Successful", Toast.LENGTH_SHORT).show();

                        } else {
                            // If sign in fails, display a message to the user.
                            Toast.makeText(DashboardActivity.this, "Sorry, Authentication Failed", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Writes {email, name, balance} to Amount/<uid> with setValue, replacing the whole node; an
     * empty balanceTv stores "0", and any other text, even "null", is stored as it is.
     */
    private void saveAmountRecord() {
        FirebaseUser muser = mAuth.getCurrentUser();
        String email1 = muser.getEmail();
        String uid = muser.getUid();
        // Sets myUid, which the reload handlers send as an extra.
        myUid = uid;

        if (balanceTv.getText().toString().equals("")) {
            //hashMap for use of save user info
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("email", email1);
            hashMap.put("name", muser.getDisplayName());
            hashMap.put("balance", "0");

            //Save Edit Info
            FirebaseDatabase database = FirebaseDatabase.getInstance();

            DatabaseReference reference = database.getReference("Amount");
            reference.child(myUid).setValue(hashMap);

        } else {
            //hashMap for use of save user info
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("email", email1);
            hashMap.put("name", muser.getDisplayName());
            hashMap.put("balance", balanceTv.getText().toString());

            //Save Edit Info
            FirebaseDatabase database = FirebaseDatabase.getInstance();

            DatabaseReference reference = database.getReference("Amount");
            reference.child(myUid).setValue(hashMap);
        }
    }

    /**
     * Writes a fresh record for the current user with balance "0" under Amount/<uid>, replacing
     * whatever was stored there, and sets myUid.
     */
    private void saveNewAmountRecord() {
        FirebaseUser muser = FirebaseAuth.getInstance().getCurrentUser();
        String email = muser.getEmail();
        String uid = muser.getUid();
        myUid = uid;

        //hashMap for use of save user info
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("email", email);
        hashMap.put("name", muser.getDisplayName());
        hashMap.put("balance", "0");

        //Save Edit Info
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        DatabaseReference reference = database.getReference("Amount");
        reference.child(myUid).setValue(hashMap);
    }

    /**
     * Loads each tile image from the URL in its Remote Config key. Disk and memory caching are
     * off, so a new image at the same URL shows on the next load; the placeholder shows while
     * loading and the error drawable shows on failure.
     */
    private void loadRemoteImages() {

        // The banner view is looked up only here, since no other method uses it.
        ImageView imageView = findViewById(R.id.home_image);

        /*
         *Remote Data Set
         */

        Glide.with(this)
                .load(remoteConfig.getString(dashboard_banner_url))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.place_error)
                .placeholder(R.drawable.place_holder_error)
                .into(imageView);

        // The tiles below use the same icon placeholder and error drawables; only the banner has
        // its own pair.
        Glide.with(this)
                .load(remoteConfig.getString(rasakatha_dashboard_icon))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_noint_placeholer)
                .placeholder(R.drawable.icon_placeholder)
                .into(rasakatha);

        Glide.with(this)
                .load(remoteConfig.getString(CREATE_STICKERS))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_noint_placeholer)
                .placeholder(R.drawable.icon_placeholder)
                .into(createStickers);

        Glide.with(this)
                .load(remoteConfig.getString(BIHIDORA_ICON))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_noint_placeholer)
                .placeholder(R.drawable.icon_placeholder)
                .into(bihidora);

        Glide.with(this)
                .load(remoteConfig.getString(LOWAWATA_ICON))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_noint_placeholer)
                .placeholder(R.drawable.icon_placeholder)
                .into(lowawata);

        Glide.with(this)
                .load(remoteConfig.getString(GIFT_DATA_ICON))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_noint_placeholer)
                .placeholder(R.drawable.icon_placeholder)
                .into(data_win);

        Glide.with(this)
                .load(remoteConfig.getString(RELOAD_ICON))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_noint_placeholer)
                .placeholder(R.drawable.icon_placeholder)
                .into(reloadIv);


        Glide.with(this)
                .load(remoteConfig.getString(SINHALA_STICKERS_ICON))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_noint_placeholer)
                .placeholder(R.drawable.icon_placeholder)
                .into(sin_stickers);

        Glide.with(this)
                .load(remoteConfig.getString(FB_PAGE))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_noint_placeholer)
                .placeholder(R.drawable.icon_placeholder)
                .into(fb_page);

        Glide.with(this)
                .load(remoteConfig.getString(STICKER_GROUP))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.icon_noint_placeholer)
                .placeholder(R.drawable.icon_placeholder)
                .into(fb_group);

    }

    /**
     * Attaches a lasting listener to the user's Amount records, so amountTv and headerBalance
     * update on every change; each call adds one more listener, and it is called from onCreate and
     * on each drawer open.
     */
    private void loadHisBalance() {

        // Needs a signed-in user; both callers check for one first.
        String email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        Query myReference = FirebaseDatabase.getInstance().getReference("Amount").orderByChild("email").equalTo(email);
        myReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {

                    // A missing balance shows as "null" because of the "" + prefix; with several
                    // matching records, the last one's value stays.
                    String balance = "" + ds.child("balance").getValue();
                    amountTv.setText(balance);
                    headerBalance.setText(balance);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Database errors, such as a denied read, appear only as a toast and leave the old
                // values on screen.
                Toast.makeText(DashboardActivity.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * HOUR_OF_DAY runs 0–23 in the device's time zone: 6–11 gives Morning and 12–16 gives
     * Afternoon, while 17–20 and the else branch (21–5) both give Evening. For example, 14 gives
     * Good Afternoon and 2 gives Good Evening.
     */
    private void greeting() {
        Date d = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
        if (timeOfDay >= 6 && timeOfDay < 12) {
            greeting = "Good Morning";
        } else if (timeOfDay >= 12 && timeOfDay < 17) {
            greeting = "Good Afternoon";
        } else if (timeOfDay >= 17 && timeOfDay < 21) {
            greeting = "Good Evening";
        } else {
            greeting = "Good Evening";
        }
    }

    /**
     * Fills the drawer header with the user's display name and photo; with no photo, the URL text
     * becomes "null" and the catch swallows any exception thrown at once.
     */
    private void myNavData() {
        FirebaseUser muser = FirebaseAuth.getInstance().getCurrentUser();
        if (muser != null) {
            headerName.setText(muser.getDisplayName());
            //user is signed in
            String image = "" + muser.getPhotoUrl();

            try {
                Picasso.with(this).load(image).placeholder(R.drawable.ic_launcher_background).into(headerIv);
            } catch (Exception e) {
            }

        }

    }

}
