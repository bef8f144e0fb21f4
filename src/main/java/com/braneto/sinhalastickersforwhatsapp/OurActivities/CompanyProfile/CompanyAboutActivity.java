/*
 * Shows the company's About screen: it binds the views, loads the signed-in user's photo into the
 * profile icon and starts the logo animation, then wires each button to its target. The Firebase
 * user is read once in init and reused by the click handlers, so the sign-in state they see is the
 * one at creation. Navigation leads to DashboardActivity, ProfileActivity, CompanyWebPageActivity,
 * the Play Store or the Facebook page. The web page and Facebook buttons first ask
 * ConnectionManager whether a connection exists, and helper methods build the rating dialog and
 * the Facebook intent.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.CompanyProfile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.braneto.sinhalastickersforwhatsapp.ConnectionManager;
import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ProfileActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

public class CompanyAboutActivity extends AppCompatActivity implements Animation.AnimationListener {

    /**
     * Twelve animations loaded from resources by loadAnimation; each one has this activity set as
     * its listener.
     */
    Animation fadeIn, zoomIn, bounce, rotate,
            fadeOut, together, sequential, blink,
            zoomOut, slideUp, move, slideDown;
    private Button web_page;
    private Button rate_app;
    private Button fb_page;
    /**
     * Used by the Facebook button, which shows it before launching the page and dismisses it
     * either on a timer or at once.
     */
    private ProgressDialog progressDialog;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private ImageView logo, backBtn;
    private ImageView profileIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_about);
        // init must run before initAction, because the listeners are attached to views and fields
        // that init fills in.
        init();
        initAction();
    }

    private void init() {
        backBtn = findViewById(R.id.backBtn);
        profileIv = findViewById(R.id.profileIv);
        web_page = findViewById(R.id.web_page);
        rate_app = findViewById(R.id.rate_app);
        fb_page = findViewById(R.id.fb_page);
        logo = findViewById(R.id.logo);
        firebaseAuth = FirebaseAuth.getInstance();
        // Read once here and null when no one is signed in; the profile click handler checks this
        // captured value rather than asking Firebase again.
        firebaseUser = firebaseAuth.getCurrentUser();
        progressDialog = new ProgressDialog(this);
        // The animations must be loaded before the logo can start one.
        loadAnimation();
        logo.startAnimation(slideUp);
        logo.startAnimation(slideDown);
        // Without a signed-in user the profile icon keeps whatever image the layout gives it.
        if (firebaseUser != null) {
            Picasso.with(this).load(firebaseUser.getPhotoUrl()).placeholder(R.drawable.profile).into(profileIv);
        }
    }

    private void initAction() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the dashboard without finishing this activity, unlike system back, which
                // also calls finish.
                startActivity(new Intent(CompanyAboutActivity.this, DashboardActivity.class));
                overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
            }
        });
        // A signed-out user only gets a toast. A signed-in one is taken to ProfileActivity.
        profileIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firebaseUser == null) {
                    Toasty.success(CompanyAboutActivity.this, "Please Login First.. ", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(new Intent(CompanyAboutActivity.this, ProfileActivity.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            }
        });
        web_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web page activity is started only when ConnectionManager reports a
                // connection; otherwise a short toast asks the user to turn the internet on.
                if (ConnectionManager.checkconnection(getBaseContext()) == true) {
                    startActivity(new Intent(CompanyAboutActivity.this, CompanyWebPageActivity.class));
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                } else {
                    Toast.makeText(CompanyAboutActivity.this, "Turn on your internet connection \u32e1", Toast.LENGTH_SHORT).show();
                }
            }

        });
        rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskForRating();
            }
        });

        fb_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the intent is started. The Facebook intent is
                // launched whether or not a connection is found. The check below only decides
                // between dismissing the dialog on a timer and at once with a toast.
                progressDialog.setTitle("Fb Page");
                progressDialog.setMessage("Loading..");
                progressDialog.show();
                Intent facebookIntent = openfacebookpage(CompanyAboutActivity.this);
                startActivity(facebookIntent);
                if (ConnectionManager.checkconnection(getBaseContext()) == true) {
                    // 2500 ms in total with 1000 ms ticks. onTick does nothing, and onFinish
                    // dismisses the dialog about 2.5 s after the click.
                    new CountDownTimer(2500, 1000) {
                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                        }
                    }.start();
                } else {
                    progressDialog.dismiss();
                    Toast.makeText(CompanyAboutActivity.this, "Turn on your internet connection \u32e1", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * "Rate it" opens the Play Store listing through ACTION_VIEW on an https link, which the Play
     * Store app or a browser can handle. "Not now" starts this same activity again in place of the
     * current one.
     */
    private void AskForRating() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please Rate Us");
        builder.setIcon(R.drawable.star);
        builder.setMessage("Thanks for using the application. If you like Sinhala Stickers please rate us! Your feedback is important for us!");
        builder.setPositiveButton("Rate it", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.braneto.sinhalastickersforwhatsapp"));
                startActivity(rateIntent);
            }
        });
        builder.setNegativeButton("Not now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(CompanyAboutActivity.this, CompanyAboutActivity.class));
                overridePendingTransition(R.anim.enter, R.anim.exit);
                finish();
            }
        });
        builder.show();
    }

    // Opens the page in the Facebook app when it is installed, otherwise in the browser
    private static Intent openfacebookpage(Context context) {
        String pageId = "000000000000000";
        String urlPage = "https://www.facebook.com/examplecompany/";
        try {
            // Serves only as a presence test. The call throws NameNotFoundException when the
            // package is not installed, and the empty catch then leaves urlPage at the web
            // address.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            urlPage = "fb://page/" + pageId;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse(urlPage));
    }

    /**
     * super is not called. System back always starts DashboardActivity in place of this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(CompanyAboutActivity.this, DashboardActivity.class));
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
        // finish() drops this screen from the back stack once the dashboard has been started.
        finish();
    }

    /**
     * The three AnimationListener callbacks are empty, so registering this activity in
     * loadAnimation adds no behaviour.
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
     * Loads each animation with the application context and registers this activity as its
     * listener. init calls this before the logo starts an animation.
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
}
