/*
 * Runs the mobile reload screen. The user enters a ten-digit number, and its three-digit prefix
 * picks a one-letter carrier code. The call or data package list for that code is then fetched
 * through the Retrofit APIService and shown in a horizontal RecyclerView. A custom amount goes
 * through customReload, which checks the service balance ApiBalance and the user's own myBal
 * before ReloadSending submits it. ReloadData then records the outcome and, on success,
 * RewardsUpdate credits coins and POP_UP announces them. The fields ispCode, costInt, ApiBalance
 * and myBal are written by async callbacks and read later by click handlers, so ReloadBalance and
 * Balance must have answered before a verify tap compares amounts; every server call except
 * RewardsUpdate first checks for a signed-in Firebase user.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Reloads;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.ConnectionManager;
import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Email.JavaMailAPI;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Favorite.FavoriteActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ProfileActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.braneto.sinhalastickersforwhatsapp.config.Config;
import com.braneto.sinhalastickersforwhatsapp.ui.SplashActivity;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements AnimationListener only so the refresh icon's rotate and bounce animations can report
 * to it. All three callbacks are empty, so the animations trigger no follow-up work.
 */
public class MainReloadActivity extends AppCompatActivity implements Animation.AnimationListener {
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    public static String reload_banner_url = "reload_banner_url";
    /**
     * Balance returned by the ReloadBalance endpoint. customReload refuses any amount above it and
     * calls sendEmail. It stays 0.0 until the first successful response, so a verify tap before
     * then always lands in that refusal branch, because verify only appears for amounts of at
     * least 50.
     */
    double ApiBalance;
    /**
     * Shared result dialog reused by POP_UP for both the failure message and the reward message.
     * Its content view and listener are set again on each call.
     */
    Dialog PopUp;
    /**
     * Private preferences file holding BASE_URL, which init reads to build mAPIService. It must be
     * opened before that call.
     */
    SharedPreferences REMOTE_DATA;
    private APIService mAPIService;
    EditText phone;
    private AdView mAdView;
    Animation bounce, rotate;
    LinearLayout packagesLL;
    RecyclerView.LayoutManager RecyclerViewLayoutManager;
    LinearLayoutManager HorizontalLayout;
    RelativeLayout progressRL;
    EditText phoneTv;
    ImageView profileIv, refreshIv, backBtn, favoriteBtn, favoriteBtnHide;
    ProgressBar progressBar;
    RelativeLayout selection;
    //package buttons
    Button data, call, search, checkSeek;
    /**
     * One-letter carrier code (M, D, H or A) set by checkISPSearch from the number prefix. The
     * data and call buttons and the range check in customReload all branch on it. It stays null
     * until a number with a known prefix has been searched.
     */
    String ispCode;
    private FirebaseAuth mAuth;
    Config config;
    RecyclerView packagesRecyclerView, recyclerView;
    ProgressDialog progressDialog;
    String randomNo, isp, phoneR, amountR, uid, phoneNumber, responseMsg;
    Dialog aboutDialog;
    Dialog notConnectedDialog;
    private TextView amountTv, message;
    private LinearLayout customValueL;
    private ImageView empty_view;
    /**
     * Rebuilt from scratch on every Reloads response and handed to a new AdapterReload, so earlier
     * entries never linger.
     */
    private ArrayList<ReloadModel> reloadModels;
    String messageL = "";
    String amountUser = "";
    String emailDb = "";
    /**
     * Name of the preferences file where checkISPSearch stores the last ten-digit number under the
     * key NUMBER.
     */
    String SHARED_PREFS_PROFILE = "RELOAD_NUMBER";
    /**
     * Only its size is read, by the useAnotherTv handler in customReload, where exactly one entry
     * makes the link rerun the number search.
     */
    List<String> FAVORITE_LIST = new ArrayList<>();
    /**
     * Replaced by every package loader's response with a list filtered to a single mode, either
     * Call or Data.
     */
    List<PKG_MODEL> packageList;
    List<ReloadModel> usersList;
    InterstitialAd interstitialAd;
    /**
     * Amount parsed from the custom reload dialog when verify is tapped. ReloadData later sends it
     * as the recorded amount and passes it to decideCoin for the reward. It must therefore be set
     * before ReloadSending runs.
     */
    int costInt;
    /**
     * User's own balance as an int, filled by Balance. customReload compares it with costInt after
     * the service-balance and range checks have passed.
     */
    int myBal;
    boolean favoriteBool = false;
    AdapterPackage adapterPackage;
    AdapterReload adapterReload;
    /**
     * Set only by the interstitial's close listener. Because of it, the re-entry into
     * onBackPressed goes straight to the dashboard instead of trying the ad again.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reloa1);
        // init must run before initAction. It binds every view and creates the dialogs, the API
        // service and the animations that initAction's handlers and its immediate Reloads call
        // depend on.
        init();
        initAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks again on every return to the screen, since the connection may have dropped while
        // the user was elsewhere. The blocking dialog is shown over whatever is already displayed.
        if (!isNetWork(MainReloadActivity.this)) {
            not_connected();
        }
    }

    //Internet Connection
    private boolean isNetWork(Context context) {
        // Counts the device as online if Wi-Fi or mobile data is both available and connected.
        // Otherwise it falls back to the active network, so a connected network of some other type
        // still counts.
        ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mWifi != null && mWifi.isAvailable() && mWifi.isConnected() || mobile != null && mobile.isAvailable() && mobile.isConnected()) {
            return true;
        } else
            return cManager.getActiveNetworkInfo() != null && cManager.getActiveNetworkInfo().isAvailable() && cManager.getActiveNetworkInfo().isConnected();
    }

    private void not_connected() {
        // Non-cancelable, so the user can leave only through one of the two retry controls. Both
        // show a toast and start SplashActivity instead of testing the connection again here.
        notConnectedDialog.setCancelable(false);
        notConnectedDialog.setContentView(R.layout.not_connected);
        Button retryBtn = notConnectedDialog.findViewById(R.id.retryBtn);
        ImageView retryImg = notConnectedDialog.findViewById(R.id.retryImg);
        retryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainReloadActivity.this, "Please Check Your Connection !", Toast.LENGTH_LONG).show();
                startActivity(new Intent(MainReloadActivity.this, SplashActivity.class));
            }
        });
        retryImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MainReloadActivity.this, "Please Check Your Connection !", Toast.LENGTH_LONG).show();

                startActivity(new Intent(MainReloadActivity.this, SplashActivity.class));
            }
        });
        // A transparent window background lets the not_connected layout's own shape show without
        // the default dialog frame.
        notConnectedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        notConnectedDialog.show();
    }

    //Interstitial Ads
    private void getInterstitialAd() {
        // Loaded once during init so the ad has time to arrive before the first back press.
        // onBackPressed checks isLoaded and skips the ad if it has not arrived.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.after_reload_send));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    private void ads() {
        // Binds the banner view and requests a fresh ad each time the screen is built.
        mAdView = findViewById(R.id.reload_banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    private void init() {
        // Must be opened first, because mAPIService below is built from the BASE_URL stored in
        // this file.
        REMOTE_DATA = getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        //Pop Up
        PopUp = new Dialog(this);
        getInterstitialAd();
        //keep soft keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        message = findViewById(R.id.response);
        phoneTv = findViewById(R.id.phoneTv);
        search = findViewById(R.id.search);
        progressBar = findViewById(R.id.progress);
        // The FadingCircle spinner replaces the default indeterminate drawable of the progress
        // bar.
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);
        progressRL = findViewById(R.id.progressRL);
        // Every network method in this class goes through this one Retrofit service. Changing the
        // stored BASE_URL therefore redirects all of them on the next launch of the screen.
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL", ""));
        config = new Config();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        customValueL = findViewById(R.id.customValueL);
        data = findViewById(R.id.data);
        call = findViewById(R.id.call);
        mAuth = FirebaseAuth.getInstance();
        selection = findViewById(R.id.section);
        amountTv = findViewById(R.id.amountEt);
        profileIv = findViewById(R.id.profileIv);
        backBtn = findViewById(R.id.backBtn);
        favoriteBtn = findViewById(R.id.favoriteBtn);
        favoriteBtnHide = findViewById(R.id.favoriteBtnHide);
        packagesLL = findViewById(R.id.packagesLL);
        empty_view = findViewById(R.id.empty_view);
        refreshIv = findViewById(R.id.refreshIv);
        aboutDialog = new Dialog(MainReloadActivity.this);
        // Created before the network check below, because not_connected fills and shows this
        // dialog and would throw on an unset field.
        notConnectedDialog = new Dialog(MainReloadActivity.this);
        // The incoming number extra is read only when online. Offline, phoneNumber stays null, the
        // field is left blank, and the check further down hides the package controls.
        if (isNetWork(MainReloadActivity.this)) {
            phoneNumber = getIntent().getStringExtra("number");
        } else {
            not_connected();
        }
        packagesRecyclerView = findViewById(R.id.packages);
        recyclerView = findViewById(R.id.reloads_recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        usersList = new ArrayList<>();
        phoneTv.setText(phoneNumber);
        // The vertical manager is set and then immediately replaced by the horizontal one, so the
        // package list scrolls sideways.
        RecyclerViewLayoutManager = new LinearLayoutManager(MainReloadActivity.this);
        packagesRecyclerView.setLayoutManager(RecyclerViewLayoutManager);
        HorizontalLayout = new LinearLayoutManager(MainReloadActivity.this, LinearLayoutManager.HORIZONTAL, false);
        packagesRecyclerView.setLayoutManager(HorizontalLayout);
        packagesRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Must run before initAction, whose Reloads call starts the rotate animation built here.
        animate();
        // A number passed in by the caller is searched at once, so its packages load without a
        // tap. With no number, the custom-amount row and the call/data selector stay hidden until
        // the user searches.
        if (phoneNumber != null && !phoneNumber.equals("")) {
            checkISPSearch();
        } else {
            customValueL.setVisibility(View.GONE);
            selection.setVisibility(View.GONE);
        }
        ads();
    }

    private void animate() {
        // Both animations report to this activity's empty listener callbacks.
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        rotate.setAnimationListener(this);
        bounce.setAnimationListener(this);
    }

    //Button Actions
    private void initAction() {
        // Every button wiring except favoriteBtn, favoriteBtnHide and refresh sits inside this
        // connectivity check. When the screen starts offline, only the not-connected dialog
        // appears, and data, call, search, the custom row and back stay unwired.
        if (ConnectionManager.checkconnection(getBaseContext())) {
            // Paints the call button as selected only when it already reports selected and data
            // does not. Otherwise both buttons keep the backgrounds from the layout.
            if (!data.isSelected()) {
                if (call.isSelected()) {
                    call.setBackgroundResource(R.drawable.btn_select);
                }
            }
            data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Highlights data and clears call, then dispatches on ispCode to the
                    // data-package loader for that code. A code outside M, D, H and A loads
                    // nothing, and the previous list stays on screen.
                    data.setBackgroundResource(R.drawable.btn_select);
                    call.setBackgroundResource(R.drawable.btn_default);
                    if (ispCode.equals("M")) {
                        MobitelDataPackages();
                    } else if (ispCode.equals("D")) {
                        DialogDataPackages();
                    } else if (ispCode.equals("H")) {
                        HutchDataPackages();
                    } else if (ispCode.equals("A")) {
                        AirtelDataPackages();
                    }
                }
            });

            call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Mirror of the data handler: it highlights call, clears data and loads the
                    // call packages for the current ispCode.
                    call.setBackgroundResource(R.drawable.btn_select);
                    data.setBackgroundResource(R.drawable.btn_default);
                    if (ispCode.equals("M")) {
                        MobitelCallPackages();
                    } else if (ispCode.equals("D")) {
                        DialogCallPackages();
                    } else if (ispCode.equals("H")) {
                        HutchCallPackages();
                    } else if (ispCode.equals("A")) {
                        AirtelCallPackages();
                    }
                }
            });

            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Searching leaves favorites mode first: the hide toggle disappears, and the
                    // favorite button and package area return. Then the typed number is validated
                    // and its packages are loaded.
                    favoriteBtnHide.setVisibility(View.GONE);
                    favoriteBtn.setVisibility(View.VISIBLE);
                    packagesLL.setVisibility(View.VISIBLE);
                    checkISPSearch();
                }
            });
            customValueL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the number as currently typed, even if it was never searched. The
                    // second argument becomes the text of the dialog's useAnotherTv link.
                    customReload(phoneTv.getText().toString(), "Select Package");
                }
            });
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Routes the on-screen back arrow through the same ad-then-dashboard flow as
                    // the hardware back key.
                    onBackPressed();
                }
            });
            //Firebase checkIn
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // The four loads are independent async requests. Each updates its own part of the
                // screen when its answer arrives, in whatever order the server replies. Signed-out
                // users get none of them.
                ReloadBalance();
                Balance();
                addNavDetails();
                Reloads();
            }
            favoriteBtnHide.setVisibility(View.GONE);
        } else {
            not_connected();
        }
        favoriteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionManager.checkconnection(getBaseContext())) {
                    // Opens the favorites screen only while ConnectionManager reports a
                    // connection; otherwise the blocking not-connected dialog appears.
                    startActivity(new Intent(MainReloadActivity.this, FavoriteActivity.class));
                } else {
                    not_connected();
                }

            }
        });

        favoriteBtnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves favorites mode: the hide toggle goes away, and the favorite button and
                // package area come back.
                favoriteBool = false;
                favoriteBtnHide.setVisibility(View.GONE);
                favoriteBtn.setVisibility(View.VISIBLE);
                packagesLL.setVisibility(View.VISIBLE);
            }
        });

        refreshIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reruns the same four loads as startup. Reloads spins the icon until its answer
                // arrives, which shows that the refresh is in progress.
                ReloadBalance();
                Balance();
                addNavDetails();
                Reloads();
            }
        });
    }

    //Auto check ISP
    private void checkISPSearch() {
        // Checks the length first and then the digit-only pattern. For example, 0771234567 passes
        // both, 077123456 fails the length test, and 07712a4567 fails only the pattern; both
        // failures show the same error.
        if (phoneTv.getText().toString().length() == 10) {
            if (phoneTv.getText().toString().matches("[0-9]{10}")) {
                // Saves the number before the prefix is checked, so a ten-digit number with an
                // unknown prefix is stored too.
                SharedPreferences.Editor editor = MainReloadActivity.this.getSharedPreferences(SHARED_PREFS_PROFILE, MODE_PRIVATE).edit();
                editor.putString("NUMBER", phoneTv.getText().toString());
                editor.apply();
                // The first three digits pick the code: 070 and 071 give M; 077, 076 and 074 give
                // D; 078, 079 and 072 give H; 075 gives A. For example, 0761234567 yields prefix
                // 076, code D, and the data-package list. A recognised prefix always loads data
                // packages first; call packages need the call button.
                String prefix = phoneTv.getText().toString().substring(0, 3);
                customValueL.setVisibility(View.VISIBLE);
                //initiate recyclers
                packagesRecyclerView.setVisibility(View.VISIBLE);
                //MOBITEL
                if (prefix.equals("070") || prefix.equals("071")) {
                    ispCode = "M";
                    MobitelDataPackages();
                    selection.setVisibility(View.VISIBLE);
                    Toasty.info(this, "Please select Mobitel package or enter custom reload value ", Toast.LENGTH_LONG).show();
                    //DIALOG
                } else if (prefix.equals("077") || prefix.equals("076") || prefix.equals("074")) {
                    ispCode = "D";
                    DialogDataPackages();
                    selection.setVisibility(View.VISIBLE);
                    Toasty.info(this, "Please select Dialog package or enter custom reload value ", Toast.LENGTH_LONG).show();
                    //HUTCH
                } else if (prefix.equals("078") || prefix.equals("079") || prefix.equals("072")) {
                    ispCode = "H";
                    HutchDataPackages();
                    selection.setVisibility(View.VISIBLE);
                    Toasty.info(this, "Please select Hutch package or enter custom reload value ", Toast.LENGTH_LONG).show();
                } else if (prefix.equals("075")) {
                    ispCode = "A";
                    AirtelDataPackages();
                    selection.setVisibility(View.VISIBLE);
                    Toasty.info(this, "Please select Airtel package or enter custom reload value ", Toast.LENGTH_LONG).show();
                    //OTHERWISE
                } else {
                    // Unknown prefixes such as 073 hide every reload control and show a field
                    // error. ispCode keeps whatever value an earlier search gave it.
                    Toast.makeText(MainReloadActivity.this, "Please check your number again  ", Toast.LENGTH_LONG).show();
                    customValueL.setVisibility(View.GONE);
                    selection.setVisibility(View.GONE);
                    packagesRecyclerView.setVisibility(View.GONE);
                    selection.setVisibility(View.GONE);
                    phoneTv.setError("Check phone number");

                }
            } else {
                // Reached by ten characters that are not all digits. The controls are hidden just
                // as for a wrong length.
                phoneTv.setError("Enter phone correctly");
                customValueL.setVisibility(View.GONE);
                packagesRecyclerView.setVisibility(View.GONE);
                selection.setVisibility(View.GONE);
                Toasty.error(this, "Enter Phone Number Correctly", Toast.LENGTH_LONG).show();
            }

        } else {
            phoneTv.setError("Enter phone correctly");
            customValueL.setVisibility(View.GONE);
            selection.setVisibility(View.GONE);
            packagesRecyclerView.setVisibility(View.GONE);
            Toasty.error(this, "Enter Phone Number Correctly", Toast.LENGTH_LONG).show();
        }

    }

    //Custom Reload
    private void customReload(final String number, String useAnotherText) {
        // Refreshes ApiBalance before the dialog opens. The request is async, so verify compares
        // against whatever value has arrived by the time it is tapped.
        ReloadBalance();
        // The shared dialog gets a fresh content view each time, so listeners from an earlier
        // opening do not carry over.
        aboutDialog.setContentView(R.layout.about_custom_popup);
        aboutDialog.setCancelable(false);
        final Button verifyBtn = aboutDialog.findViewById(R.id.verifyBtn);
        TextView phoneView = aboutDialog.findViewById(R.id.phone);
        final EditText amount = aboutDialog.findViewById(R.id.emailEt);
        TextView useAnotherTv = aboutDialog.findViewById(R.id.useAnotherTv);
        TextView textMessageTv = aboutDialog.findViewById(R.id.textMessageTv);
        textMessageTv.setText("Please enter a amount \n \t\t\tgreater than 50");
        // Verify stays hidden until the watcher sees a whole number of at least 50. Typing 4 then
        // 45 keeps it hidden, and the next digit making 450 reveals it.
        verifyBtn.setVisibility(View.GONE);
        useAnotherTv.setText(useAnotherText);
        amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Text that Integer.parseInt rejects, including an emptied field or a decimal
                    // like 60.5, shows the hint toast. In that case the button keeps whatever
                    // visibility it already had.
                    int amount = Integer.parseInt(String.valueOf(editable));
                    if (amount >= 50) {
                        verifyBtn.setVisibility(View.VISIBLE);
                    } else {
                        verifyBtn.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    Toasty.info(MainReloadActivity.this, "Enter value greater than 50", Toast.LENGTH_LONG).show();
                }
            }
        });
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order: the service balance ApiBalance, then the per-code
                // amount range, then the user's myBal. For example, with code D, amount 300,
                // ApiBalance 1000 and myBal 200, the first two checks pass, the last fails, and
                // ProfileActivity opens.
                amountUser = amount.getText().toString().trim();
                // Stored in the shared field because ReloadData and decideCoin read it after the
                // async send completes.
                costInt = Integer.valueOf(amountUser);
                if (ApiBalance >= costInt) {
                    if (!amountUser.equals("")) {
                        int costIntLocal = Integer.parseInt(amountUser);
                        //Checking package
                        if (ispCode.equals("D")) {
                            // Code D accepts 50 to 5000 inclusive; every other code accepts 20 to
                            // 5000. For example, 6000 under code H with ApiBalance 10000 closes
                            // the dialog with the 20-5000 error.
                            if (costIntLocal < 50 || costIntLocal > 5000) {
                                aboutDialog.dismiss();
                                Toasty.error(MainReloadActivity.this, "Enter Amount 50-5000", Toast.LENGTH_LONG).show();
                            } else {
                                // myBal is the user's own balance from Balance. Too little for the
                                // amount sends the user to ProfileActivity instead of submitting.
                                if (myBal < costInt) {
                                    aboutDialog.dismiss();
                                    Toasty.error(MainReloadActivity.this, "Your balance not enough to transaction", Toast.LENGTH_LONG).show();
                                    startActivity(new Intent(MainReloadActivity.this, ProfileActivity.class));
                                } else {
                                    aboutDialog.dismiss();
                                    // The dialog is closed before the send starts. The number is
                                    // the one given to customReload, and the amount is the field
                                    // text that has just passed the range and balance checks.
                                    ReloadSending(number, amount.getText().toString());
                                }
                            }
                        } else {
                            if (costIntLocal < 20 || costIntLocal > 5000) {
                                aboutDialog.dismiss();
                                Toasty.error(MainReloadActivity.this, "Enter Amount 20-5000", Toast.LENGTH_LONG).show();
                            } else {
                                if (myBal < costInt) {
                                    aboutDialog.dismiss();
                                    Toasty.error(MainReloadActivity.this, "Your balance not enough to transaction", Toast.LENGTH_LONG).show();
                                    startActivity(new Intent(MainReloadActivity.this, ProfileActivity.class));

                                } else {
                                    aboutDialog.dismiss();
                                    ReloadSending(number, amount.getText().toString());
                                }
                            }
                        }
                    } else {
                        aboutDialog.dismiss();
                        Toasty.error(MainReloadActivity.this, "Enter amount", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // When the service balance cannot cover the amount, the user sees only a
                    // generic try-again alert. Meanwhile sendEmail reports the low ApiBalance by
                    // email.
                    aboutDialog.dismiss();
                    AlertDialog alertDialog = new AlertDialog.Builder(MainReloadActivity.this).create();
                    alertDialog.setTitle("Reload");
                    alertDialog.setMessage("Please try again later !");
                    alertDialog.show();
                    sendEmail();
                }
            }
        });
        phoneView.setText(number);
        useAnotherTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With exactly one stored favorite, the link closes the dialog, restores the
                // package area and reruns the number search. With any other count it only closes
                // the dialog.
                if (FAVORITE_LIST.size() == 1) {
                    aboutDialog.dismiss();
                    favoriteBtn.setVisibility(View.VISIBLE);
                    packagesLL.setVisibility(View.VISIBLE);
                    checkISPSearch();
                    favoriteBool = false;
                    favoriteBtnHide.setVisibility(View.GONE);
                } else {
                    aboutDialog.dismiss();
                }

            }
        });
        // A transparent window background so the custom popup layout shows without the default
        // dialog frame.
        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        aboutDialog.show();
    }

    //Back Press
    @Override
    public void onBackPressed() {
        // With an ad ready, the first press shows the interstitial; closing it sets the flag and
        // re-enters this method, which then takes this branch to the dashboard. With no ad loaded,
        // the dashboard opens at once. finish() is never called, so this activity remains on the
        // back stack.
        if (doubleBackToExitPressedOnce) {
            startActivity(new Intent(this, DashboardActivity.class));
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            return;
        }
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener fires only when the ad is closed. The re-entry happens from there, not
            // from this press.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    doubleBackToExitPressedOnce = true;
                    onBackPressed();
                    // Runs after the re-entry has already started the dashboard transition, so the
                    // toast appears over the incoming screen.
                    Toasty.success(MainReloadActivity.this, "Click BACK again to exit", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            startActivity(new Intent(this, DashboardActivity.class));
            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        }
    }

    //NavDetails
    private void addNavDetails() {
        //Get auth
        FirebaseUser userP = FirebaseAuth.getInstance().getCurrentUser();
        //nav-header
        if (userP != null) {
            // Only the photo is used. Concatenating with an empty string turns the photo Uri into
            // text for Picasso, and any exception thrown while starting the load is swallowed, so
            // the screen carries on without the picture.
            String email = userP.getEmail();
            String uid = userP.getUid();
            String photoUrl = "" + userP.getPhotoUrl();
            try {
                Picasso.with(MainReloadActivity.this).load(photoUrl).placeholder(R.drawable.ic_save).into(profileIv);
            } catch (Exception e) {
            }
        }
    }

    //Reload Balance
    public void ReloadBalance() {
        // Fetches the service balance into ApiBalance for customReload's first check. The progress
        // overlay is shown only while online and is hidden in both callbacks.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            progressRL.setVisibility(View.VISIBLE);
            if (user != null) {
                mAPIService.ReloadBalance().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // String.valueOf turns a null body into the text null, which JSONObject
                        // rejects. An error or empty response therefore lands in the JSONException
                        // toast, and ApiBalance keeps its previous value.
                        String json = String.valueOf(response.body());
                        progressRL.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // getString also returns the text of a JSON number, so both 1250.5 and
                            // "1250.5" become 1250.5 here.
                            String balance = jsonObject.getString("balance");
                            ApiBalance = Double.valueOf(balance);
                        } catch (JSONException e) {
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Log.e("TAG", "onFailure: " + t.toString());
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //Balance
    private void Balance() {
        // Fetches the signed-in user's own balance by Firebase uid. The value is shown in amountTv
        // and kept in myBal for customReload.
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            progressRL.setVisibility(View.VISIBLE);
            if (user != null) {
                mAPIService.GetData(mAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // org.json getInt coerces a numeric value to int, so a balance of 99.9
                            // is displayed and stored as 99.
                            amountTv.setText("" + jsonObject.getInt("balance"));
                            myBal = jsonObject.getInt("balance");
                        } catch (JSONException e) {
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //Reloads
    private void Reloads() {
        // Before the request, the list is hidden, the empty view is shown, and the refresh icon
        // swaps its image and starts rotating. The response, parse-error, failure and offline
        // paths each restore the ic_refresh image with a bounce.
        progressRL.setVisibility(View.VISIBLE);
        refreshIv.setImageResource(R.drawable.refresh);
        refreshIv.startAnimation(rotate);
        recyclerView.setVisibility(View.GONE);
        empty_view.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                mAPIService.GetReloads(mAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        reloadModels = new ArrayList<>();
                        ReloadModel reloadModel;
                        progressRL.setVisibility(View.GONE);
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("reloads");
                            // Each entry must carry id, amount, phone, timestamp and status. One
                            // missing or mistyped key aborts the whole parse through
                            // JSONException, leaving the list hidden and the empty view showing.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                reloadModel = new ReloadModel();
                                reloadModel.setId(obj.getInt("id"));
                                reloadModel.setAmount(obj.getInt("amount"));
                                reloadModel.setPhone(obj.getString("phone"));
                                reloadModel.setTimestamp(obj.getString("timestamp"));
                                reloadModel.setStatus(obj.getString("status"));
                                reloadModels.add(reloadModel);
                            }
                            // Sorted with ReloadModel's own comparator before display, so the
                            // adapter receives the list already in its final order.
                            Collections.sort(reloadModels, ReloadModel.modelClassComparator);
                            adapterReload = new AdapterReload(MainReloadActivity.this, reloadModels);
                            recyclerView.setAdapter(adapterReload);
                            adapterReload.notifyDataSetChanged();
                            // An empty reloads array keeps the empty view. Any entries swap the
                            // empty view for the list.
                            if (reloadModels.isEmpty()) {
                                recyclerView.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);
                                empty_view.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                            refreshIv.startAnimation(bounce);
                            refreshIv.setImageResource(R.drawable.ic_refresh);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                    }
                });
            }
        } else {
            refreshIv.startAnimation(bounce);
            refreshIv.setImageResource(R.drawable.ic_refresh);
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //Reload Sending API
    public void ReloadSending(String phone, String amount) {
        // Submits the reload and branches on the result text. Exactly "Reload Submitted" records
        // SUCCESS; any other text records FAILED and shows the failure popup. A parse error or
        // transport failure records nothing and sends the user back to DashboardActivity.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Sending Reload..");
        pd.show();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                // The phone and amount go to the server as given. costInt, which ReloadData
                // records, was set from the same field when verify was tapped.
                mAPIService.Reload(phone, amount).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        pd.dismiss();
                        try {
                            JSONObject object = new JSONObject(json);
                            if (object.getString("result").equals("Reload Submitted")) {
                                ReloadData("SUCCESS");
                            } else {
                                ReloadData("FAILED");
                                POP_UP("Whoops !\nYour Reload Sending Failed");
                            }
                        } catch (JSONException e) {
                            pd.dismiss();
                            Toasty.error(MainReloadActivity.this, "Your connection unstable , Try again later..", Toast.LENGTH_LONG).show();
                            startActivity(new Intent(MainReloadActivity.this, DashboardActivity.class));
                            overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        pd.dismiss();
                        Toasty.error(MainReloadActivity.this, "Your connection unstable , Try again later..", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(MainReloadActivity.this, DashboardActivity.class));
                        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                        Log.e("TAG", "onFailure: " + t.toString());
                    }
                });
            } else {
                // A signed-out user only sees the progress dialog close; nothing is sent.
                pd.dismiss();
            }
        } else {
            pd.dismiss();
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }

    }

    //Reload Data
    public void ReloadData(String status) {
        // Records the attempt under the user's uid with costInt, the number currently in phoneTv,
        // the current time in milliseconds and the status. The server reply is not parsed.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Sending Reload..");
        pd.show();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("amount", "" + costInt);
                map.put("phone", phoneTv.getText().toString());
                // The timestamp is epoch milliseconds as decimal text. For example, 1700000000000
                // is sent as that string.
                map.put("timestamp", "" + System.currentTimeMillis());
                map.put("status", status);
                mAPIService.ReloadData(mAuth.getUid(), map).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        pd.dismiss();
                        // Only a recorded SUCCESS credits coins. For example, costInt 1200 makes
                        // decideCoin return 40, and RewardsUpdate sends 40 points.
                        if (status.equals("SUCCESS")) {
                            RewardsUpdate(decideCoin("" + costInt));
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        pd.dismiss();
                        Toasty.error(MainReloadActivity.this, "Your connection unstable , Try again later..", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(MainReloadActivity.this, DashboardActivity.class));
                        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
                        Log.e("TAG", "onFailure: " + t.toString());
                    }
                });
            }
        } else {
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }

    }

    //MobitelCallPackages
    public void MobitelCallPackages() {
        // The call and data loaders for code M hit the same endpoint and differ only in the mode
        // they keep. This one keeps entries whose mode is exactly "Call", compared
        // case-sensitively, so "call" or "Data" entries are dropped.
        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                mAPIService.Mobitel().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        // A fresh list and a fresh AdapterPackage replace the previous ones on
                        // each response, so switching between call and data never mixes entries.
                        packageList = new ArrayList<>();
                        PKG_MODEL pkg_model;
                        progressRL.setVisibility(View.GONE);
                        try {
                            packageList.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("packages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Only mode is read from entries of the other kind, so those need
                                // no other keys. A kept entry missing id, amount, description or
                                // ISP aborts the loop, and the old adapter stays in place.
                                JSONObject obj = jsonArray.getJSONObject(i);
                                pkg_model = new PKG_MODEL();
                                if (obj.getString("mode").equals("Call")) {
                                    pkg_model.setId(obj.getInt("id"));
                                    pkg_model.setAmount(obj.getInt("amount"));
                                    pkg_model.setDescription(obj.getString("description"));
                                    pkg_model.setMode(obj.getString("mode"));
                                    pkg_model.setIsp(obj.getString("ISP"));
                                    packageList.add(pkg_model);
                                }
                            }
                            adapterPackage = new AdapterPackage(MainReloadActivity.this, packageList);
                            packagesRecyclerView.setAdapter(adapterPackage);
                            adapterPackage.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }

    }

    //MobitelDataPackages
    public void MobitelDataPackages() {
        // Data counterpart of the code M call loader: it reads the same endpoint and keeps only
        // entries whose mode is exactly "Data".
        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                mAPIService.Mobitel().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        packageList = new ArrayList<>();
                        PKG_MODEL pkg_model;
                        progressRL.setVisibility(View.GONE);
                        try {
                            packageList.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("packages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                pkg_model = new PKG_MODEL();
                                if (obj.getString("mode").equals("Data")) {
                                    pkg_model.setId(obj.getInt("id"));
                                    pkg_model.setAmount(obj.getInt("amount"));
                                    pkg_model.setDescription(obj.getString("description"));
                                    pkg_model.setMode(obj.getString("mode"));
                                    pkg_model.setIsp(obj.getString("ISP"));
                                    packageList.add(pkg_model);
                                }
                            }
                            // Setting a new adapter already redraws the list; the notify call that
                            // follows changes nothing further.
                            adapterPackage = new AdapterPackage(MainReloadActivity.this, packageList);
                            packagesRecyclerView.setAdapter(adapterPackage);
                            adapterPackage.notifyDataSetChanged();
                        } catch (JSONException e) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //DialogDataPackages
    public void DialogDataPackages() {
        // Loads the data packages for code D, keeping entries whose mode is exactly "Data".
        // Offline, it also hides the progress overlay before the toast.
        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                mAPIService.Dialog().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        // Each response starts a new list, so a slow earlier reply that arrives
                        // later can still overwrite what a newer request showed.
                        packageList = new ArrayList<>();
                        PKG_MODEL pkg_model;
                        progressRL.setVisibility(View.GONE);
                        try {
                            packageList.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("packages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                pkg_model = new PKG_MODEL();
                                if (obj.getString("mode").equals("Data")) {
                                    pkg_model.setId(obj.getInt("id"));
                                    pkg_model.setAmount(obj.getInt("amount"));
                                    pkg_model.setDescription(obj.getString("description"));
                                    pkg_model.setMode(obj.getString("mode"));
                                    pkg_model.setIsp(obj.getString("ISP"));
                                    packageList.add(pkg_model);
                                }
                            }
                            adapterPackage = new AdapterPackage(MainReloadActivity.this, packageList);
                            packagesRecyclerView.setAdapter(adapterPackage);
                            adapterPackage.notifyDataSetChanged();
                        } catch (JSONException e) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //DialogCallPackages
    public void DialogCallPackages() {
        // Loads the call packages for code D from the same endpoint as its data loader, keeping
        // entries whose mode is exactly "Call".
        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                mAPIService.Dialog().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        packageList = new ArrayList<>();
                        PKG_MODEL pkg_model;
                        progressRL.setVisibility(View.GONE);
                        try {
                            packageList.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("packages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                pkg_model = new PKG_MODEL();
                                // A case-sensitive match on the mode text decides membership. An
                                // entry with mode "CALL" would appear in neither the call list nor
                                // the data list.
                                if (obj.getString("mode").equals("Call")) {
                                    pkg_model.setId(obj.getInt("id"));
                                    pkg_model.setAmount(obj.getInt("amount"));
                                    pkg_model.setDescription(obj.getString("description"));
                                    pkg_model.setMode(obj.getString("mode"));
                                    pkg_model.setIsp(obj.getString("ISP"));
                                    packageList.add(pkg_model);
                                }
                            }
                            adapterPackage = new AdapterPackage(MainReloadActivity.this, packageList);
                            packagesRecyclerView.setAdapter(adapterPackage);
                            adapterPackage.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //AirtelCallPackages
    public void AirtelCallPackages() {
        // Loads the call packages for code A, keeping entries whose mode is exactly "Call".
        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                mAPIService.Airtel().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        packageList = new ArrayList<>();
                        PKG_MODEL pkg_model;
                        progressRL.setVisibility(View.GONE);
                        try {
                            packageList.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("packages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                pkg_model = new PKG_MODEL();
                                if (obj.getString("mode").equals("Call")) {
                                    pkg_model.setId(obj.getInt("id"));
                                    pkg_model.setAmount(obj.getInt("amount"));
                                    pkg_model.setDescription(obj.getString("description"));
                                    pkg_model.setMode(obj.getString("mode"));
                                    pkg_model.setIsp(obj.getString("ISP"));
                                    packageList.add(pkg_model);
                                }
                            }
                            // The adapter receives the filtered list. An endpoint with no Call
                            // entries yields an empty horizontal list rather than an error.
                            adapterPackage = new AdapterPackage(MainReloadActivity.this, packageList);
                            packagesRecyclerView.setAdapter(adapterPackage);
                            adapterPackage.notifyDataSetChanged();
                        } catch (JSONException e) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //AirtelDataPackages
    public void AirtelDataPackages() {
        // Loads the data packages for code A. The setters run in a different order from the other
        // loaders, but the same five keys are required.
        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                mAPIService.Airtel().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        packageList = new ArrayList<>();
                        PKG_MODEL pkg_model;
                        progressRL.setVisibility(View.GONE);
                        try {
                            packageList.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("packages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                pkg_model = new PKG_MODEL();
                                // Only entries whose mode is exactly "Data" are kept. A JSON array
                                // with no packages key triggers the connection toast.
                                if (obj.getString("mode").equals("Data")) {
                                    pkg_model.setId(obj.getInt("id"));
                                    pkg_model.setAmount(obj.getInt("amount"));
                                    pkg_model.setMode(obj.getString("mode"));
                                    pkg_model.setIsp(obj.getString("ISP"));
                                    pkg_model.setDescription(obj.getString("description"));
                                    packageList.add(pkg_model);
                                }
                            }
                            adapterPackage = new AdapterPackage(MainReloadActivity.this, packageList);
                            packagesRecyclerView.setAdapter(adapterPackage);
                            adapterPackage.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //HutchCallPackages
    public void HutchCallPackages() {
        // Loads the call packages for code H, keeping entries whose mode is exactly "Call".
        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                mAPIService.Hutch().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        packageList = new ArrayList<>();
                        PKG_MODEL pkg_model;
                        progressRL.setVisibility(View.GONE);
                        try {
                            packageList.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("packages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                pkg_model = new PKG_MODEL();
                                // Entries of the other mode are skipped before any other key is
                                // read. A data entry with missing fields therefore never breaks
                                // the call list.
                                if (obj.getString("mode").equals("Call")) {
                                    pkg_model.setId(obj.getInt("id"));
                                    pkg_model.setAmount(obj.getInt("amount"));
                                    pkg_model.setDescription(obj.getString("description"));
                                    pkg_model.setMode(obj.getString("mode"));
                                    pkg_model.setIsp(obj.getString("ISP"));
                                    packageList.add(pkg_model);
                                }
                            }
                            adapterPackage = new AdapterPackage(MainReloadActivity.this, packageList);
                            packagesRecyclerView.setAdapter(adapterPackage);
                            adapterPackage.notifyDataSetChanged();
                        } catch (JSONException e) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //HutchDataPackages
    public void HutchDataPackages() {
        // Loads the data packages for code H. This is the list checkISPSearch shows first for
        // prefixes 078, 079 and 072.
        progressRL.setVisibility(View.VISIBLE);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(this)) {
            if (user != null) {
                mAPIService.Hutch().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String json = String.valueOf(response.body());
                        packageList = new ArrayList<>();
                        PKG_MODEL pkg_model;
                        progressRL.setVisibility(View.GONE);
                        try {
                            packageList.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArray = jsonObject.getJSONArray("packages");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                pkg_model = new PKG_MODEL();
                                // Only entries whose mode is exactly "Data" pass. The ISP field is
                                // copied from each entry as given and is not compared with
                                // ispCode.
                                if (obj.getString("mode").equals("Data")) {
                                    pkg_model.setId(obj.getInt("id"));
                                    pkg_model.setAmount(obj.getInt("amount"));
                                    pkg_model.setDescription(obj.getString("description"));
                                    pkg_model.setMode(obj.getString("mode"));
                                    pkg_model.setIsp(obj.getString("ISP"));
                                    packageList.add(pkg_model);
                                }
                            }
                            adapterPackage = new AdapterPackage(MainReloadActivity.this, packageList);
                            packagesRecyclerView.setAdapter(adapterPackage);
                            adapterPackage.notifyDataSetChanged();
                        } catch (JSONException e) {
                            progressRL.setVisibility(View.GONE);
                            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        progressRL.setVisibility(View.GONE);
                        Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            progressRL.setVisibility(View.GONE);
            Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Maps the reload amount to a coin reward: up to 400 gives 10, 401 to 1000 gives 20, 1001 to
     * 1500 gives 40, 1501 to 2000 gives 50, and above 2000 gives 100. For example, 350 passes the
     * outer test but matches no inner range, so it keeps the default 10. 1500 gives 40 and 1501
     * gives 50.
     */
    private String decideCoin(String cost) {
        // Throws NumberFormatException on non-numeric text. Its only caller passes costInt
        // converted to a string.
        int cost_int = Integer.parseInt(cost);
        String coins = "10";
        if (cost_int > 300) {
            if (cost_int > 400 && cost_int <= 1000) {
                coins = "20";
            } else if (cost_int > 1000 && cost_int <= 1500) {
                coins = "40";
            } else if (cost_int > 1500 && cost_int <= 2000) {
                coins = "50";
            } else if (cost_int > 2000) {
                coins = "100";
            }
        }
        return coins;
    }

    /**
     * None of the three listener callbacks act; the rotate and bounce animations simply play on
     * the refresh icon.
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
     * Rebuilds the shared PopUp for each message and makes it non-cancelable, so the Get button is
     * the only way out.
     */
    private void POP_UP(String tvMessage) {
        PopUp.setCancelable(false);
        PopUp.setContentView(R.layout.pou_up_layout);
        TextView message;
        Button dismissBtn;
        ImageView icon;
        icon = PopUp.findViewById(R.id.icon);
        message = PopUp.findViewById(R.id.messageTextTv);
        dismissBtn = PopUp.findViewById(R.id.dismissBtn);
        icon.setVisibility(View.VISIBLE);
        message.setText(tvMessage);
        // The button is relabelled for every message, failure or reward alike.
        dismissBtn.setText("Get");
        dismissBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing refreshes both balances and the history, so the screen reflects the
                // reload that was just sent or failed.
                PopUp.dismiss();
                ReloadBalance();
                Balance();
                Reloads();
            }
        });
        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();
    }

    //Give me coins
    private void RewardsUpdate(String points) {
        // Credits the given points under the user's uid. Only a response of exactly "success"
        // shows the congratulations popup; a malformed reply is ignored without any message.
        Map<String, String> map = new HashMap<String, String>();
        map.put("points", points);
        // Unlike the other calls it does not check for a signed-in user itself. Its only caller,
        // ReloadData, has already done that check.
        if (isNetWork(this)) {
            mAPIService.RewardsUpdate(mAuth.getUid(), map).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    String json = String.valueOf(response.body());
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        String completeRes = jsonObject.getString("response");
                        if (completeRes.equals("success")) {
                            // The popup's Get button then refreshes the balances and the history,
                            // so the user sees the credited reload.
                            POP_UP("Congratulations !\nYou won " + points + " coins");
                        }
                    } catch (JSONException e) {
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toasty.error(MainReloadActivity.this, "Connection not stable..", Toast.LENGTH_LONG).show();
                }
            });
        }else{
            Toasty.error(this, "Connection not stable..", Toast.LENGTH_LONG).show();
        }
    }

    //Low balance alert
    private void sendEmail() {
        //Getting content for email
        String email = "team@company.example";
        // Builds the low-balance alert from the current ApiBalance, which prints as a double: a
        // balance of 35 appears as Rs.35.0/=. The message goes to JavaMailAPI with this activity
        // as context.
        String subject = "Sinhala Stickers Reloads";
        String body = "Hello Example Team, \n" +
                "Reload man Api balance low " + " (Rs." + ApiBalance + "/= )" +
                "Please check it \n" +
                "Have a nice day !";
        //Sending email
        JavaMailAPI javaMailAPI = new JavaMailAPI(this, email, subject, body);
        // Called only from customReload's refusal branch, once per refused verify tap.
        javaMailAPI.execute();
    }
}
