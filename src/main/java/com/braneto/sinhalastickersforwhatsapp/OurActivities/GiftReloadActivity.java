/*
 * Lets a signed-in user send a mobile reload gift of a fixed or custom amount to a 10-digit
 * number, with a templated message, paid from their in-app balance. Tapping an amount tile checks
 * the cached user balance and then runs a three-step dialog: phone number, sender and receiver
 * names with a language, and a chosen message template. On confirmation the amount is checked
 * against two balances fetched earlier: the user's balance (Balance) and the amount returned by
 * the ReloadBalance endpoint. ReloadSending then submits the reload, and on success it records the
 * result, credits reward coins and texts the message to the recipient. Every network call is an
 * asynchronous Retrofit call whose callbacks write shared fields such as myBal, ApiBalance and
 * amount.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities;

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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Email.JavaMailAPI;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.R;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The class registers itself as the listener for its three animations so their callbacks come
 * here, although the listener methods do nothing.
 */
public class GiftReloadActivity extends AppCompatActivity implements Animation.AnimationListener  {
    /**
     * Single dialog shared by POP_UP and POP_UP_TOP_UP. Each of them calls setContentView again,
     * so whichever ran last decides which layout and buttons it shows.
     */
    Dialog PopUp;
    /**
     * Dialog that holds the gift wizard. GiftReload reuses it and resets its content on every
     * call, so views and listeners from an earlier gift are replaced and not kept.
     */
    Dialog aboutDialog;
    /**
     * Selectable amount tiles plus the custom-amount tile. A click handler marks one tile as
     * selected by giving it the gift background and white text, and sets every other tile to a
     * white background with black text.
     */
    private TextView gift_200Tv,gift_300Tv,gift_400Tv,gift_500Tv,gift_600Tv,gift_700Tv,
            gift_800Tv,gift_900Tv,gift_1000Tv,gift_1500Tv,gift_2000Tv,customValueTv;
    private ImageView refreshIv,backBtn;
    private TextView creditsTv;
    /**
     * myBal is the user's balance as a whole number, filled by Balance from the "balance" field.
     * costInt is the selected amount parsed when the final step is confirmed.
     */
    private int myBal, costInt;
    /**
     * Balance returned by the ReloadBalance endpoint, parsed as a double. It stays 0.0 until the
     * first successful response, so a confirmation before then takes the "try again later" branch.
     */
    private double ApiBalance;
    private FirebaseAuth firebaseAuth;
    private APIService mAPIService;
    private String myName;
    /**
     * Selected gift amount as a string such as "500". Tile clicks and the custom-amount step write
     * it. The template text, the final cost check, ReloadSending and decideCoin all read it.
     */
    private String amount;
    private AdView mAdView;
    SharedPreferences REMOTE_DATA;
    /**
     * selectLanguage is written by the language spinner and read by the "next" button of the
     * language step to pick the English or Singlish template set. giftNumber is captured at
     * confirmation so send_msg can use it after the reload succeeds.
     */
    private String selectLanguage, selectTemplate, giftNumber;
    /**
     * Stored from amount at the moment the final step is confirmed, so it keeps that value even if
     * amount changes later.
     */
    private String giftAmount;
    private String giftMsg;

    /**
     * Loaded once by animate. rotate spins the refresh icon while a balance request is pending,
     * bounce plays when it settles, and fadeIn plays when the balance text is updated.
     */
    Animation bounce, rotate, fadeIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the layout before init matters, because init looks views up with findViewById
        // and would get null without it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_reload);
        // init must run before initAction, because initAction attaches listeners to the views that
        // init looks up and starts requests through mAPIService.
        init();
        initAction();
    }

    /**
     * Looks up the service client, the dialogs, the Firebase auth instance and every view, then
     * loads the animations that Balance needs for the refresh icon.
     */
    private void init() {
        // The "REMOTE_DATA" preferences supply the base URL for the API client. This activity only
        // reads them.
        REMOTE_DATA = getSharedPreferences("REMOTE_DATA", MODE_PRIVATE);
        PopUp = new Dialog(this);
        aboutDialog = new Dialog(this);
        // The Retrofit service is built once, from the base URL stored under "BASE_URL". Every
        // later API call in this class goes through this instance.
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL",""));
        firebaseAuth = FirebaseAuth.getInstance();

        backBtn = findViewById(R.id.backBtn);
        gift_200Tv = findViewById(R.id.gift_200Tv);
        gift_300Tv = findViewById(R.id.gift_300Tv);
        gift_400Tv = findViewById(R.id.gift_400Tv);
        gift_500Tv = findViewById(R.id.gift_500Tv);
        gift_600Tv = findViewById(R.id.gift_600Tv);
        gift_700Tv = findViewById(R.id.gift_700Tv);
        gift_800Tv = findViewById(R.id.gift_800Tv);
        gift_800Tv = findViewById(R.id.gift_800Tv);
        gift_900Tv = findViewById(R.id.gift_900Tv);
        gift_1000Tv = findViewById(R.id.gift_1000Tv);
        gift_1500Tv = findViewById(R.id.gift_1500Tv);
        gift_2000Tv = findViewById(R.id.gift_2000Tv);
        // Tile that starts the custom-amount flow, GiftReload("1"), where the user types the
        // amount into the dialog.
        customValueTv = findViewById(R.id.customValueTv);
        creditsTv = findViewById(R.id.creditsTv);
        refreshIv = findViewById(R.id.refreshIv);

        // Must run in init, before initAction calls Balance, because Balance starts the rotate
        // animation straight away.
        animate();
    }

    /**
     * Loads the banner ad, attaches the click handlers for back, every amount tile and refresh,
     * then starts the first fetch of both balances.
     */
    private void initAction() {
        // Requires the home_banner_ad view to exist in activity_gift_reload, because ads calls
        // loadAd on it without a null check.
        ads();

        backBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The custom tile does not set amount. In that flow, the phone step's "next" button sets
        // amount from amountET once it parses to at least 100.
        customValueTv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is 103: at 102 or below the top-up popup appears instead of the wizard.
                // Each fixed tile follows the same rule with its own amount plus 3, for example
                // 203 for the 200 tile.
                if (myBal >= 103) {
                    GiftReload("1");
                } else {
                    // Shows the top-up prompt with the current myBal. If Balance has not answered
                    // yet, myBal is still 0 and this branch is taken.
                    POP_UP_TOP_UP("Whoops !\nYour Balance " + myBal + " LKR \nMinimum 100 LKR need enjoy this feature.");
                }


                // The highlight is applied whether or not the wizard opened, so a tile can appear
                // selected even when the user's balance was too low.
                customValueTv.setTextColor(getResources().getColor(R.color.white));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                // Same marking scheme as the text colours: rounded_tiles_gift_activity marks the
                // chosen tile and rounded_button_white resets the others.
                customValueTv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);



            }
        } );

        // Fixed 200 tile. The balance check runs first, then the highlight, and amount is set
        // last.
        gift_200Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // A user with 203 opens the wizard. A user with 202 gets the top-up popup.
                 if (myBal >= 203) {
                     GiftReload("0");
                 } else {
                     POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                 }
                // This handler sets backgrounds before text colours, the reverse of the custom
                // tile. Either order gives the same final look.
                gift_200Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.white));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                // Set after GiftReload has already shown the dialog. That still works, because the
                // template text and the final cost check read amount later, inside their own
                // listeners.
                amount = "200";


            }
        } );

        // Fixed 300 tile. Same flow as the 200 tile, with a bar of 303 and amount "300".
        gift_300Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 303) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }

                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.white));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                // amount is read only when a later wizard step runs, so this "300" is what those
                // steps see.
                amount = "300";




            }
        } );

        // Fixed 400 tile, with a bar of 403 and amount "400". decideCoin gives 10 coins for 400,
        // because 400 is not above 400.
        gift_400Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 403) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }

                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.white));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                amount = "400";



            }
        } );

        // Fixed 500 tile, with a bar of 503. decideCoin gives 20 coins for this amount.
        gift_500Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 503) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }

                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.white));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                amount = "500";




            }
        } );

        // Fixed 600 tile, with a bar of 603 and amount "600".
        gift_600Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 603) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }

                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.white));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                amount = "600";

            }
        } );

        // Fixed 700 tile, with a bar of 703 and amount "700".
        gift_700Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 703) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }

                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.white));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                amount = "700";

            }
        } );

        // Fixed 800 tile, with a bar of 803 and amount "800".
        gift_800Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 803) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }

                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.white));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                amount = "800";



            }
        } );

        // Fixed 900 tile, with a bar of 903 and amount "900".
        gift_900Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 903) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }
                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.white));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                amount = "900";



            }
        } );

        // Fixed 1000 tile, with a bar of 1003. decideCoin gives 20 coins, since 1000 falls in the
        // range above 400 up to 1000.
        gift_1000Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 1003) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }

                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                // Background of the 200 tile is reset a second time here. Later
                // setBackgroundResource calls simply overwrite earlier ones.
                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.white));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                amount = "1000";




            }
        } );

        // Fixed 1500 tile, with a bar of 1503. decideCoin gives 40 coins for this amount.
        gift_1500Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 1503) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }

                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.white));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.black));

                amount = "1500";



            }
        } );

        // Fixed 2000 tile, with a bar of 2003. decideCoin gives 50 coins, since 2000 is not above
        // 2000.
        gift_2000Tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBal >= 2003) {
                    GiftReload("0");
                } else {
                    POP_UP_TOP_UP("Whoops !\nYour balance " + myBal + " LKR \nnot enough this transaction.");
                }

                gift_200Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_300Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_400Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_600Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_700Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_800Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_900Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1000Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_1500Tv.setBackgroundResource(R.drawable.rounded_button_white);
                gift_2000Tv.setBackgroundResource(R.drawable.rounded_tiles_gift_activity);
                customValueTv.setBackgroundResource(R.drawable.rounded_button_white);

                customValueTv.setTextColor(getResources().getColor(R.color.black));
                gift_200Tv.setTextColor(getResources().getColor(R.color.black));
                gift_300Tv.setTextColor(getResources().getColor(R.color.black));
                gift_400Tv.setTextColor(getResources().getColor(R.color.black));
                gift_500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_600Tv.setTextColor(getResources().getColor(R.color.black));
                gift_700Tv.setTextColor(getResources().getColor(R.color.black));
                gift_800Tv.setTextColor(getResources().getColor(R.color.black));
                gift_900Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1000Tv.setTextColor(getResources().getColor(R.color.black));
                gift_1500Tv.setTextColor(getResources().getColor(R.color.black));
                gift_2000Tv.setTextColor(getResources().getColor(R.color.white));

                amount = "2000";




            }
        } );

        // First fetch of both balances. Both are asynchronous, so myBal and ApiBalance stay at
        // their defaults of 0 until the responses arrive, and a tile tapped before then sees 0.
        Balance();
        ReloadBalance();

        // Manual refresh runs the same two requests. Balance's rotate-then-bounce animation on
        // refreshIv shows the user-balance request in progress.
        refreshIv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReloadBalance();
                Balance();
            }
        } );

    }

    /**
     * After the default back handling finishes the activity, this plays the slide transition
     * instead of the default one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
    }

    /**
     * Reports connectivity by checking Wi-Fi and mobile first, and only then the active network.
     * Any one that is both available and connected makes it return true.
     */
    private boolean isNetWork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo dataInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // getNetworkInfo can return null when the device has no such network type, hence the null
        // checks before calling isAvailable and isConnected.
        if ((wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected())
                || (dataInfo != null && dataInfo.isAvailable() && dataInfo.isConnected())) {
            return true;
        }

        // Fallback for connections that are neither the Wi-Fi type nor the mobile type, such as
        // other transports reported as the active network.
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isAvailable() && activeInfo.isConnected();
    }

    /**
     * Loads the three animations once, so Balance, the refresh button and the balance label can
     * replay the same objects on every refresh.
     */
    private void animate() {
        bounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        rotate = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate);
        fadeIn = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_in);

        // The listener is this activity, and its three callbacks are empty, so finishing an
        // animation triggers no further work.
        rotate.setAnimationListener(this);
        bounce.setAnimationListener(this);
        fadeIn.setAnimationListener(this);
    }

    /**
     * Required by Animation.AnimationListener. Nothing reacts to an animation starting, repeating
     * or ending.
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
     * Requests one banner ad with a default AdRequest. No listener is attached, so a failed ad
     * load has no effect on the reload flow.
     */
    private void ads() {

        mAdView = findViewById(R.id.home_banner_ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * mode "0" is a fixed-amount gift and "1" is a custom amount. The wizard shows one of
     * phoneLayout, selectLanguageLayout and finalStageLayout at a time, and each button sets all
     * three visibilities explicitly so exactly one remains visible.
     */
    private void GiftReload(String mode) {
        // Starts new balance requests so that ApiBalance and myBal are likely to be current by the
        // time the final step compares them with the cost. Nothing waits for these responses.
        ReloadBalance();
        Balance();

        // Choices for the language spinner. The language step's "next" handler compares
        // selectLanguage against exactly these two strings.
        String[] languages = {"English","Singlish"};
         // Re-inflating the layout gives fresh views each time, so the text fields start empty and
         // the listeners below are attached anew.
         aboutDialog.setContentView(R.layout.gift_reload_popup);
         // The dialog cannot be dismissed by back or by touching outside. It closes only through
         // the close icons, the final button or ReloadData's response.
         aboutDialog.setCancelable(false);

        LinearLayout phoneLayout,selectLanguageLayout,finalStageLayout;
        phoneLayout = aboutDialog.findViewById(R.id.phoneLayout);
        selectLanguageLayout = aboutDialog.findViewById(R.id.selectLanguageLayout);
      finalStageLayout = aboutDialog.findViewById(R.id.finalStageLayout);




        ImageView closedIv,closedIv1,closedIv2;
        closedIv = aboutDialog.findViewById(R.id.closedIv);
        closedIv1 = aboutDialog.findViewById(R.id.closedIv1);
        closedIv2 = aboutDialog.findViewById(R.id.closedIv2);

        EditText amountET = aboutDialog.findViewById(R.id.amountET);
        final EditText phone = aboutDialog.findViewById(R.id.phone);
        // The amount field is shown only in custom mode. In fixed mode it is hidden, and its empty
        // text parses to 0 in the phone-step check, which that mode ignores.
        if (mode.equals("0")) {
            amountET.setVisibility(View.GONE);
        } else {
            amountET.setVisibility(View.VISIBLE);
        }
        final EditText senderNameEt = aboutDialog.findViewById(R.id.senderNameEt);
        final EditText receiverNameEt = aboutDialog.findViewById(R.id.receiverNameEt);



        // Always starts on the phone step with the later steps hidden, even if an earlier run of
        // the dialog ended on a later step.
        phone.setVisibility(View.VISIBLE);
        phoneLayout.setVisibility(View.VISIBLE);
        selectLanguageLayout.setVisibility(View.GONE);
        finalStageLayout.setVisibility(View.GONE);

        Button nextPhone,nextLanguageBtn,nextFinalBtn, previousFinalBtn,previousLanguageBtn;
        nextPhone = aboutDialog.findViewById(R.id.nextPhone);
        nextLanguageBtn = aboutDialog.findViewById(R.id.nextSelectLanguageLayout);
        nextFinalBtn = aboutDialog.findViewById(R.id.nextFinalStageLayout);
        previousFinalBtn = aboutDialog.findViewById(R.id.previousFinalStageLayout);
        previousLanguageBtn = aboutDialog.findViewById(R.id.previousSelectLanguageLayout);

        final TextView msgTemplateTv = aboutDialog.findViewById(R.id.msgTemplateTv);
        nextPhone.setBackgroundResource(R.drawable.rounded_button_white);
        // The phone step's "next" button starts disabled. The TextWatcher below enables it only
        // when the number is exactly 10 characters long.
        nextPhone.setEnabled(false);

        Spinner languageSp = aboutDialog.findViewById(R.id.languageSp);
        Spinner templateSp = aboutDialog.findViewById(R.id.templateSp);

        // The same simple_spinner_dropdown_item layout is used for both the closed spinner and the
        // drop-down list.
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,languages);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSp.setAdapter(languageAdapter);

        // The chosen language is stored in a field, not a local variable, because the language
        // step's "next" handler reads it later. A spinner with an adapter normally reports its
        // first item as selected, which gives "English" until the user changes it.
        languageSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectLanguage = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Enables or disables the "next" button on every edit, by character count only. The
        // content is not checked for digits.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 10 characters turns on the active background and enables the button. Any other
                // length, such as 9 or 11, disables it again.
                if (s.length()  == 10) {
                    nextPhone.setBackgroundResource(R.drawable.rounded_button);
                    nextPhone.setEnabled(true);
                } else {
                    nextPhone.setBackgroundResource(R.drawable.rounded_button_white);
                    nextPhone.setEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Validates the phone step and moves to the language step. In custom mode it also checks
        // the typed amount and copies it into amount.
        nextPhone.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts at 0, so empty or non-numeric text counts as "below 100". For example,
                // "150" parses to 150, while "abc" stays 0 after the caught exception.
                int amt = 0;
                try{
                    amt = Integer.parseInt(amountET.getText().toString());
                }catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                // Custom mode checks the phone length first, then the amount. Whichever check
                // fails keeps the user on the phone step with an error toast.
                if (mode.equals("1")) {
                    if ( phone.getText().toString().length() != 10) {
                        phoneLayout.setVisibility(View.VISIBLE);
                        finalStageLayout.setVisibility(View.GONE);
                        selectLanguageLayout.setVisibility(View.GONE);
                        Toasty.error(GiftReloadActivity.this, "Enter Phone correctly !", Toasty.LENGTH_LONG).show();
                    } else if (amt < 100) {
                        phoneLayout.setVisibility(View.VISIBLE);
                        finalStageLayout.setVisibility(View.GONE);
                        selectLanguageLayout.setVisibility(View.GONE);
                        Toasty.error(GiftReloadActivity.this, "Enter Amount Up 100", Toasty.LENGTH_LONG).show();
                    } else {
                        // The text is copied into amount only after it has parsed to at least 100,
                        // so later Integer.valueOf(amount) sees a numeric string.
                        amount = amountET.getText().toString();
                        phoneLayout.setVisibility(View.GONE);
                        finalStageLayout.setVisibility(View.GONE);
                        selectLanguageLayout.setVisibility(View.VISIBLE);
                    }
                } else{
                    // Fixed mode keeps the amount chosen by the tile and checks only the phone
                    // length.
                    if ( phone.getText().toString().length() != 10) {
                        phoneLayout.setVisibility(View.VISIBLE);
                        finalStageLayout.setVisibility(View.GONE);
                        selectLanguageLayout.setVisibility(View.GONE);
                        Toasty.error(GiftReloadActivity.this, "Enter phone correctly !", Toasty.LENGTH_LONG).show();
                    }  else {
                        phoneLayout.setVisibility(View.GONE);
                        finalStageLayout.setVisibility(View.GONE);
                        selectLanguageLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        } );

        // All three close icons just dismiss the wizard. Fields already changed, such as amount or
        // selectLanguage, keep their values.
        closedIv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutDialog.dismiss();
           
            }
        } );

        closedIv1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutDialog.dismiss();
            }
        } );

         closedIv2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutDialog.dismiss();
            }
        } );

         // Requires both names to be filled in, then builds the template spinner for the chosen
         // language and moves to the final step.
         nextLanguageBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.isEmpty treats an empty string as missing, but a name made only of
                // spaces passes.
                if (TextUtils.isEmpty(senderNameEt.getText().toString())) {
                    Toasty.error(GiftReloadActivity.this, "Enter Sender Name", Toasty.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(receiverNameEt.getText().toString())) {
                    Toasty.error(GiftReloadActivity.this, "Enter Receiver Name", Toasty.LENGTH_LONG).show();
                } else {
                    // Exact string match against the spinner entries. Each language installs its
                    // own template list and its own message builder on the same templateSp.
                    if (selectLanguage.equals("English")) {
                        finalStageLayout.setVisibility(View.VISIBLE);
                        phoneLayout.setVisibility(View.GONE);
                        selectLanguageLayout.setVisibility(View.GONE);

                        // English offers five templates. Singlish offers the same five plus
                        // "Wishes".
                        String [] templates = {"Friendly","Professional","Family","Lovely","Birthday"};
                        ArrayAdapter<String> templateAdapter = new ArrayAdapter<>(GiftReloadActivity.this, android.R.layout.simple_spinner_dropdown_item, templates);
                        templateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        templateSp.setAdapter(templateAdapter);

                        // Rebuilds the preview whenever a template is picked. The text in
                        // msgTemplateTv is what confirmation later captures as giftMsg, so edits
                        // to these strings change the message the recipient receives.
                        templateSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectTemplate = parent.getItemAtPosition(position).toString();
                                // Each branch fills in the receiver name, the current amount and
                                // the sender name. For amount "500", the text reads "Rs.500/=".
                                if (selectTemplate.equals("Friendly")) {
                                    msgTemplateTv.setText("Hi  " + receiverNameEt.getText().toString() + ",\nI have sent  Rs." + amount + "/= reload for you." + " \nI'm " + senderNameEt.getText().toString() + ", \nStay safe !.\n- Using Sinhala Stickers App");
                                } else if (selectTemplate.equals("Professional")) {
                                    msgTemplateTv.setText("Hello  " + receiverNameEt.getText().toString() + ",\nI have sent Rs." + amount + "/= reload gift for you.\nI'm " + senderNameEt.getText().toString() + ". \nHave a nice day !. \n\u2013 Using Sinhala Stickers App");
                                } else if (selectTemplate.equals("Family")) {
                                    msgTemplateTv.setText("Dear " + receiverNameEt.getText().toString() + ",\nI have sent you Rs." + amount + "/= reload gift for you. \nI'm " + senderNameEt.getText().toString() + ".\nStay safe !.\n\u2013 Using Sinhala Stickers App");
                                } else if (selectTemplate.equals("Lovely")) {
                                    msgTemplateTv.setText("Hi  " + receiverNameEt.getText().toString() + ",\nI have sent you Rs." + amount + "/=  reload for you. \nI'm your " + senderNameEt.getText().toString() + ".\nLove you so much !.\n\u2013 Using Sinhala Stickers App");
                                } else if (selectTemplate.equals("Birthday")) {
                                    msgTemplateTv.setText("Hi " + receiverNameEt.getText().toString() + ",\nHappy birthday to you !.\nHere is your amount of reloading gift Rs." + amount + "/= from me.\nI'm " + senderNameEt.getText().toString() + ".\nHave a wonderfull day ! . \n\u2013 Using Sinhala Stickers App");
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }else if (selectLanguage.equals("Singlish")) {
                        // Same step change as the English branch. Only the template list and the
                        // message texts differ.
                        finalStageLayout.setVisibility(View.VISIBLE);
                        phoneLayout.setVisibility(View.GONE);
                        selectLanguageLayout.setVisibility(View.GONE);

                        // Six entries here, and the listener below has a branch for each of the
                        // six.
                        String [] templates = {"Friendly","Professional","Family","Lovely","Birthday","Wishes"};
                        ArrayAdapter<String> templateAdapter = new ArrayAdapter<>(GiftReloadActivity.this, android.R.layout.simple_spinner_dropdown_item, templates);
                        templateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        templateSp.setAdapter(templateAdapter);

                        // The names and amount are read at the moment a template is selected, so a
                        // later template change rebuilds the text from the current field values.
                        templateSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                selectTemplate = parent.getItemAtPosition(position).toString();
                                if (selectTemplate.equals("Friendly")) {
                                    msgTemplateTv.setText("Machan  " + receiverNameEt.getText().toString() + ",\nMama  Rs." + amount + "/= ka \nreload Gift ekak"+ " euwa. \nMama "+ senderNameEt.getText().toString() +   ", \nParissamin inna.\n- Using Sinhala Stickers App");
                                } else if (selectTemplate.equals("Professional")) {
                                    msgTemplateTv.setText("Hi  " + receiverNameEt.getText().toString() + ",\nMama Rs." + amount + "/=  ka reload gift ekak labadunna.\nMama " + senderNameEt.getText().toString() + ". \nSuba Dawasak. \n\u2013 Using Sinhala Stickers App");
                                } else if (selectTemplate.equals("Family")) {
                                    msgTemplateTv.setText("Hello " + receiverNameEt.getText().toString() + ",\nMama Oyata Rs." + amount + "/= ka Reload Gift ekak euwa. \nMama " + senderNameEt.getText().toString() + ".\nBudusaranai !.\n\u2013 Using Sinhala Stickers App");
                                } else if (selectTemplate.equals("Lovely")) {
                                    msgTemplateTv.setText("Hi  " + receiverNameEt.getText().toString() + ",\nMama Oyata Rs." + amount + "/=  ka \nReload Gift Ekak euwa. \nMama Oyage " + senderNameEt.getText().toString() + ".\nAdarei Parissamin inna.\n\u2013 Using Sinhala Stickers App");
                                } else if (selectTemplate.equals("Birthday")) {
                                    msgTemplateTv.setText("Hi " + receiverNameEt.getText().toString() + ",\nSubama Suba Upandinayak Wewa.\nOyage Upandinayata magen Rs." + amount + "/= ka Reload Gift ekak.\nMama" + senderNameEt.getText().toString() + ". \n Parissamin Inna. \n\u2013 Using Sinhala Stickers App");
                                }else if (selectTemplate.equals("Wishes")) {
                                    // Puts the sender name before the amount, unlike the other
                                    // templates, which start with the receiver.
                                    msgTemplateTv.setText("Suba pathum " + receiverNameEt.getText().toString() + ",\n" + senderNameEt.getText().toString() + " wisin obata Rs." + amount + "/= ka \nreload ekak Thegi kara etha. Stay safe !\n\u2013 Using Sinhala Stickers App");
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }
                }
            }
        } );

        // Goes back from the language step to the phone step. The names and the phone number
        // already typed are kept.
        previousLanguageBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               selectLanguageLayout.setVisibility(View.GONE);
               finalStageLayout.setVisibility(View.GONE);
               phoneLayout.setVisibility(View.VISIBLE);
            }
        } );

         // Goes back from the final step to the language step. The template spinner keeps its
         // adapter until "next" is pressed again and replaces it.
         previousFinalBtn.setOnClickListener( new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 phoneLayout.setVisibility(View.GONE);
                 finalStageLayout.setVisibility(View.GONE);
                 selectLanguageLayout.setVisibility(View.VISIBLE);
             }
         } );

        // Final confirmation. It first requires the ReloadBalance amount to cover the cost, and
        // then the user's own balance.
        nextFinalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneLayout.setVisibility(View.GONE);
                selectLanguageLayout.setVisibility(View.GONE);

                // Requires amount to be a numeric string. A tile click or a valid custom entry
                // sets it before this button can be reached.
                costInt = Integer.valueOf(amount);

                // Checks the ReloadBalance amount first. For example, with a cost of 500, an
                // ApiBalance of 400.0 shows the alert and sends the email, however large the
                // user's balance is.
                if (ApiBalance >= costInt) {
                    // Checks the user's balance against the exact cost here, with no +3 margin.
                    // With a cost of 500 and an ApiBalance of 800.0, a myBal of 450 is refused and
                    // a myBal of 600 proceeds.
                    if ( myBal < costInt ) {
                        Toasty.error(GiftReloadActivity.this, "Your balance not enough to transaction", Toasty.LENGTH_LONG).show();
                        aboutDialog.dismiss();
                    } else {
                        aboutDialog.dismiss();
                        Toasty.success(GiftReloadActivity.this, "Ready to send reload !", Toasty.LENGTH_LONG).show();
                        // These values are captured before the request starts. send_msg later uses
                        // giftNumber and giftMsg after ReloadSending succeeds, when the dialog
                        // views are already gone.
                        giftNumber = phone.getText().toString();
                        giftAmount = amount;
                        giftMsg = msgTemplateTv.getText().toString();
                        // Passes the phone number and amount directly. The gift fields set above
                        // serve only the follow-up message.
                        ReloadSending(phone.getText().toString(),amount);
                    }
                } else {
                    // When the ReloadBalance amount is below the cost, the user sees a generic
                    // retry alert and support gets an email with that balance.
                    aboutDialog.dismiss();
                    AlertDialog ad = new AlertDialog.Builder(GiftReloadActivity.this).create();
                    ad.setTitle("Reload");
                    ad.setMessage("Please try again later !");
                    ad.show();
                    // Sends the email from the current ApiBalance value, so the message includes
                    // the balance that failed the check.
                    sendEmail();
                }

            }
        });


        // The transparent window background lets the layout's own shape show without the default
        // dialog frame.
        aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         aboutDialog.show();
    }

    /**
     * Fetches the balance from the ReloadBalance endpoint into ApiBalance. It requests nothing
     * when no user is signed in, and shows an error toast when offline.
     */
    public void ReloadBalance() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(GiftReloadActivity.this)){
            if (user != null) {
                // Runs asynchronously. ApiBalance changes only in onResponse, so any code that
                // reads it right after this call still sees the previous value.
                mAPIService.ReloadBalance().enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // A null body becomes the string "null", which JSONObject rejects. That
                        // goes to the catch block and shows the connection toast.
                        String s = String.valueOf(response.body());

                        try {
                            JSONObject responseObject = new JSONObject(s);

                            String bal = responseObject.getString("balance");

                            // The balance arrives as a string and is parsed as a double. A
                            // non-numeric string throws NumberFormatException, which the
                            // JSONException handler does not catch.
                            ApiBalance = Double.valueOf(bal);


                        } catch (JSONException e) {
                            Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
                    }
                });


            }
        }else {
            Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Fetches the user's balance and name by Firebase uid, shows the balance as "N LKR" and
     * animates the refresh icon while waiting.
     */
    private void Balance() {
        // The spinning-icon state is set before the request. Each path that ends the request
        // switches back to ic_refresh with a bounce.
        refreshIv.setImageResource(R.drawable.refresh);
        refreshIv.startAnimation(rotate);
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(GiftReloadActivity.this)) {

            if (user != null) {

                // The request is keyed by the signed-in user's uid. The response must contain an
                // integer "balance" and a "name" field.
                mAPIService.GetData(firebaseAuth.getUid()).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String s = String.valueOf(response.body());
                        // The icon is reset before parsing, so it stops spinning even when the
                        // body turns out not to be valid JSON.
                        refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        try {
                            JSONObject responseObject = new JSONObject(s);
                            // getInt also accepts a numeric string that parses as a whole number.
                            // The same value then drives every tile's threshold check.
                            myBal = responseObject.getInt("balance");
                            myName = responseObject.getString("name");

                            // Reads "balance" a second time for the label. It matches myBal, since
                            // both come from the same object.
                            creditsTv.setText(responseObject.getInt("balance") + " LKR");
                            creditsTv.startAnimation(fadeIn);

                        } catch (JSONException e) {
                            Toasty.error(GiftReloadActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                       refreshIv.startAnimation(bounce);
                        refreshIv.setImageResource(R.drawable.ic_refresh);
                        Toasty.error(GiftReloadActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                    }
                });

            }
        } else {
            // The offline branch resets the icon straight away, since no callback will run to do
            // it.
            refreshIv.startAnimation(bounce);
            refreshIv.setImageResource(R.drawable.ic_refresh);
            Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Submits the reload for the given phone and amount behind a progress dialog. On "Reload
     * Submitted" it records success, credits coins and sends the gift message, and any other
     * result is recorded as failed.
     */
    public void ReloadSending(String phone, String amount) {
        // This progress dialog belongs to this call only. Each path ends by dismissing it: the
        // response, the failure, and the offline branch.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Sending Reload..");
        pd.show();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(GiftReloadActivity.this)){
            if (user != null) {
                // Only the phone number and the amount go to the reload endpoint. The user's
                // identity is not part of this request.
                mAPIService.Reload(phone,amount).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String s = String.valueOf(response.body());

                        // Dismissed before parsing, so the dialog closes even if the body is not
                        // valid JSON. The catch block's second dismiss then has no further visible
                        // effect.
                        pd.dismiss();

                        try {
                            JSONObject responseObject = new JSONObject(s);

                            String result = responseObject.getString("result");

                            // Only this exact result string counts as success. Any other text,
                            // even a similar message, takes the FAILED branch, although it is
                            // still shown as a success-style toast.
                            if (result.equals("Reload Submitted")) {
                                Toasty.success(GiftReloadActivity.this, result, Toasty.LENGTH_LONG).show();
                                // Records the attempt, credits the coins for the amount, then
                                // texts the recipient. These three requests run independently, and
                                // none waits for another.
                                ReloadData("SUCCESS",amount, phone);
                                // Coins scale with the amount. For example, "500" earns "20" coins
                                // and "2000" earns "50" coins.
                                RewardsUpdate(decideCoin(amount));
                                // Uses the number and message captured at confirmation. send_msg
                                // requires giftNumber to have at least 10 characters, which the
                                // phone step ensures.
                                send_msg(giftNumber,giftMsg);
                            } else {
                                // The server's result text is shown as the message, so the user
                                // sees whatever reason it returned.
                                Toasty.success(GiftReloadActivity.this, result, Toasty.LENGTH_LONG).show();
                                ReloadData("FAILED",amount,phone);
                            }


                        } catch (JSONException e) {
                            pd.dismiss();
                            Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        pd.dismiss();
                        Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
                    }
                });


            }
        }else {
            pd.dismiss();
            Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Saves a record of the reload attempt, with amount, phone, timestamp and status, under the
     * current uid. Its response closes the wizard dialog.
     */
    public void ReloadData(String status,String amount, String phone) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Sending Reload..");
        pd.show();

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (isNetWork(GiftReloadActivity.this)){
            if (user != null) {
                // Every value is sent as a string. Here amount + "" leaves the string unchanged.
                Map<String, String> data = new HashMap<>();
                data.put("amount",amount + "");
                data.put("phone", phone);
                // Milliseconds since the epoch, taken on the device when the record is built, not
                // when the reload was submitted.
                data.put("timestamp", System.currentTimeMillis() + "");
                data.put("status", status);

                // The response body is converted to a string but never examined, so any server
                // response counts as done.
                mAPIService.ReloadGiftData(firebaseAuth.getUid(),data).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String s = String.valueOf(response.body());
                        pd.dismiss();

                        // Closing the wizard here has no visible effect if the final step has
                        // already dismissed it.
                        aboutDialog.dismiss();

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        pd.dismiss();
                        Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
                    }
                });


            }
        }else {
            pd.dismiss();
            Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Texts the gift message to the recipient through the SendMSG endpoint, after rewriting the
     * 10-character local number into the form the endpoint expects.
     */
    private void send_msg(String phone, String msg) {

        // Drops the first character and keeps characters 1 to 9. A number written as "0" plus nine
        // digits becomes those nine digits, and the next line prefixes them with "94". Fewer than
        // 10 characters would throw StringIndexOutOfBoundsException.
        String withoutLeadingZero = phone.substring(1,10);
        String phoneNumber = "94" + withoutLeadingZero;

        Map<String, String> data = new HashMap<>();
        data.put("phone", phoneNumber);
        data.put("msg", msg);


        // Unlike the other requests, this one does not check for a signed-in Firebase user.
        if (isNetWork(GiftReloadActivity.this)){
                mAPIService.SendMSG(data).enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        String s = String.valueOf(response.body());


                        try {
                            JSONObject responseObject = new JSONObject(s);
                            // Both "code" and "message" must be present. A missing "message"
                            // throws JSONException, and the user sees the connection toast even
                            // when the code was "ok".
                            String code = responseObject.getString("code");
                            responseObject.getString("message");

                            // Only the exact code "ok" counts as sent.
                            if (code.equals("ok")) {
                                Toasty.success(GiftReloadActivity.this, "Successfully Send Message", Toasty.LENGTH_LONG).show();
                            } else {
                                Toasty.error(GiftReloadActivity.this, "Message Sending Failed", Toasty.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
                    }
                });

        }else {
            Toasty.error(GiftReloadActivity.this,"Connection not stable..",Toasty.LENGTH_LONG).show();
        }

    }

    /**
     * Maps a gift amount to the reward coins sent by RewardsUpdate. Requires a numeric string,
     * because parseInt throws on anything else.
     */
    private String decideCoin(String amount) {
        int amt = Integer.parseInt(amount);

        // Default of 10 coins. It covers every amount up to 400 and any amount for which no branch
        // below matches.
        String coin = "10";

        // Worked values: 200, 300 and 400 give "10"; 401 to 1000 give "20"; 1001 to 1500 give
        // "40"; 1501 to 2000 give "50"; above 2000 gives "100". The outer check excludes only
        // amounts of 300 or less, and those would have stayed at 10 anyway.
        if (amt > 300) {
            if (amt > 400 && amt <= 1000) {
                coin = "20";
            } else if (amt > 1000 && amt <= 1500) {
                coin = "40";
            } else if (amt > 1500 && amt <= 2000) {
                coin = "50";
            } else if (amt > 2000) {
                coin = "100";
            }
        }

        return coin;
    }

   /**
    * Popup shown after a reward is credited. Its "Get" button closes it and fetches both balances
    * again, so the label shows the new total.
    */
   private void POP_UP(String mes) {
        // Can only be closed through its button, which guarantees the balance refresh runs.
        PopUp.setCancelable(false);
        // Uses the same PopUp dialog object as POP_UP_TOP_UP, but a different layout. Setting the
        // content here replaces whichever layout was set before.
        PopUp.setContentView(R.layout.pou_up_layout);

        TextView messageTextTv;
        Button dismissBtn;
        ImageView icon;

        messageTextTv = PopUp.findViewById(R.id.messageTextTv);
        dismissBtn = PopUp.findViewById(R.id.dismissBtn);
        icon = PopUp.findViewById(R.id.icon);

        icon.setVisibility(View.VISIBLE);

        messageTextTv.setText(mes);
        dismissBtn.setText("Get");

        // Dismisses the popup first, then starts both balance requests. The balance label updates
        // when Balance's response arrives.
        dismissBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopUp.dismiss();
                ReloadBalance();
                Balance();
            }
        } );

        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();
    }

    /**
     * Offers the user a top-up when their balance is below a tile's threshold. "TopUp" opens
     * ProfileActivity and "Cancel" just closes the popup.
     */
    private void POP_UP_TOP_UP(String mes) {
        PopUp.setCancelable(false);
        // The claim layout must contain YesBtn and noBtn. The button texts are set here, not taken
        // from the layout.
        PopUp.setContentView(R.layout.pou_up_layout_claim);

        TextView messageTextTv;
        Button YesBtn,noBtn;

        messageTextTv = PopUp.findViewById(R.id.messageTextTv);
        YesBtn = PopUp.findViewById(R.id.YesBtn);
        noBtn = PopUp.findViewById(R.id.noBtn);

        messageTextTv.setText(mes);
        YesBtn.setText("TopUp");
        noBtn.setText("Cancel");



        // The popup is closed before leaving, so it is not showing when the user returns from
        // ProfileActivity.
        YesBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopUp.dismiss();
                startActivity(new Intent(GiftReloadActivity.this, ProfileActivity.class));
                overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        } );

        // Closes the popup without changing the selected tile or amount.
        noBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopUp.dismiss();
            }
        } );

        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();
    }

    /**
     * Credits reward coins to the current uid. Only after the server answers "success" does it
     * show POP_UP with the number of coins won.
     */
    private void RewardsUpdate(final String point) {

        Map<String, String> data = new HashMap<>();
        // The coin count is sent as the string produced by decideCoin, for example "20".
        data.put("points", point);


        if (isNetWork(GiftReloadActivity.this)){
            mAPIService.RewardsUpdate(firebaseAuth.getUid(),data).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    String s = String.valueOf(response.body());


                    try {
                        JSONObject responseObject = new JSONObject(s);

                        String result = responseObject.getString("response");


                        // Any other value of "response" shows nothing at all, neither a popup nor
                        // an error toast.
                        if (result.equals("success")) {

                            POP_UP("Successfully Gifted !\nAnd you won " + point + " coins");

                        }

                    } catch (JSONException e) {
                        Toasty.error(GiftReloadActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    Toasty.error(GiftReloadActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
                }
            });
        }else {
            Toasty.error(GiftReloadActivity.this, "Connection not stable..", Toasty.LENGTH_LONG).show();
        }


    }

    /**
     * Emails support when the ReloadBalance amount is below the requested gift cost. Only the
     * final step calls this method.
     */
    private void sendEmail() {
        String mail = "support@mail.example";
        String subject = "Sinhala Stickers Reloads";
        // ApiBalance is concatenated as a double, so a balance of 400 appears as "400.0" in the
        // email.
        String message = "Hello Support Team, \nReload man Api balance low  (Rs."+ ApiBalance + "/= )Please check it \nHave a nice day !";

        //Send Mail
        JavaMailAPI javaMailAPI = new JavaMailAPI(GiftReloadActivity.this, mail,subject, message);
        // Sending is left to JavaMailAPI.execute. This method neither waits for a result nor
        // reports one to the user.
        javaMailAPI.execute();

    }
}
