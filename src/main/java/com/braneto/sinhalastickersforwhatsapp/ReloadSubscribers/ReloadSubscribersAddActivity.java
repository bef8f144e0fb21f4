/*
 * Collects a subscriber's details, checks them on the device, and posts them through the
 * APIService built in onCreate from the stored BASE_URL. The button handler validates the fields
 * in a fixed order and stops at the first gap with an error toast; only a complete form shows the
 * progress bar and calls Subscribe. Subscribe enqueues the request when a network is connected and
 * hides the progress bar on every outcome. A reply whose "response" field reads "success" opens
 * the shared popup dialog; any other reply leaves the screen unchanged.
 */
package com.braneto.sinhalastickersforwhatsapp.ReloadSubscribers;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.braneto.sinhalastickersforwhatsapp.ConnectionManager;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.Cities;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.APIService;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.RETROFIT.ApiUtils;
import com.braneto.sinhalastickersforwhatsapp.R;

import es.dmoral.toasty.Toasty;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reload draw subscription: first name, last name, email, city and telephone, posted to the API
 * at the stored BASE_URL.
 */
public class ReloadSubscribersAddActivity extends AppCompatActivity {
    private EditText firstNameEt, lastNameEt, emailEt, telephoneEt;
    private Spinner citySpinner;
    private APIService mAPIService;
    ProgressBar progressBar;
    Dialog PopUp;
    SharedPreferences REMOTE_DATA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reload_subscribers_add);
        // BASE_URL is read once, so the service built here keeps that address for the life of this
        // screen.
        REMOTE_DATA = this.getSharedPreferences("REMOTE_DATA", Context.MODE_PRIVATE);
        mAPIService = ApiUtils.getAPIService(REMOTE_DATA.getString("BASE_URL", ""));
        // One Dialog serves every popup; POP_UP sets its layout and text again each time it is
        // shown.
        PopUp = new Dialog(this);

        progressBar = findViewById(R.id.progress);
        progressBar.setIndeterminateDrawable(new FadingCircle());
        progressBar.setVisibility(View.GONE);

        firstNameEt = findViewById(R.id.subscriberFirstNameEt);
        lastNameEt = findViewById(R.id.subscriberLastNameEt);
        emailEt = findViewById(R.id.subscriberEmailEt);
        citySpinner = findViewById(R.id.subscriberCitySpinner);
        telephoneEt = findViewById(R.id.subscriberTelephoneEt);
        Button subscribeBtn = findViewById(R.id.subscribeBtn);

        // The first entry is the "Select City" placeholder.
        List<String> cities = new Cities().loadCities();
        // Spinner positions follow the list from loadCities, so position 0 is the placeholder that
        // the validation below rejects.
        citySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, cities));

        subscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String firstName = firstNameEt.getText().toString();
                String lastName = lastNameEt.getText().toString();
                String email = emailEt.getText().toString();
                String telephone = telephoneEt.getText().toString();
                // Fields are checked top to bottom and only the first failure is reported. The
                // test is exact equality with the empty string, so a name made only of spaces
                // passes.
                if (firstName.equals("")) {
                    Toasty.error(ReloadSubscribersAddActivity.this, "Enter First Name", Toast.LENGTH_LONG).show();
                } else if (lastName.equals("")) {
                    Toasty.error(ReloadSubscribersAddActivity.this, "Enter Last Name", Toast.LENGTH_LONG).show();
                } else if (email.equals("")) {
                    Toasty.error(ReloadSubscribersAddActivity.this, "Enter Email", Toast.LENGTH_LONG).show();
                } else if (citySpinner.getSelectedItemPosition() == 0) {
                    Toasty.error(ReloadSubscribersAddActivity.this, "Select City", Toast.LENGTH_LONG).show();
                } else if (telephone.equals("")) {
                    Toasty.error(ReloadSubscribersAddActivity.this, "Enter Telephone", Toast.LENGTH_LONG).show();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // The spinner's selected text, not its index, is sent as the city.
                    Subscribe(firstName, lastName, email, citySpinner.getSelectedItem().toString(), telephone);
                }
            }
        });
    }

    private void Subscribe(String firstName, String lastName, String email, String city, String telephone) {
        // Without a connection no request is made, and the progress bar shown by the click handler
        // is hidden here instead.
        if (ConnectionManager.checkconnection(getBaseContext())) {
            mAPIService.postSubscribers(firstName, lastName, email, city, telephone).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                    // For an unsuccessful HTTP status body() is null, which Gson writes as "null".
                    // new JSONObject then throws, as getString also does when the "response" key
                    // is missing, and the catch ends the call quietly.
                    String json = new Gson().toJson(response.body());
                    // Hidden before parsing so the bar clears whatever the body turns out to hold.
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONObject obj = new JSONObject(json);
                        if (obj.getString("response").equals("success")) {
                            POP_UP("Successfully Subscribed !");
                        }
                    } catch (JSONException ignored) {

                    }
                }

                @Override
                public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                    // Reached when the request could not be made or its reply could not be read,
                    // not for HTTP error statuses.
                    progressBar.setVisibility(View.GONE);
                    Toasty.error(ReloadSubscribersAddActivity.this, "Please check your internet connection !", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            progressBar.setVisibility(View.GONE);
            Toasty.error(ReloadSubscribersAddActivity.this, "Connection Error..", Toast.LENGTH_LONG).show();
        }
    }

    private void POP_UP(String msg) {
        // Not cancelable, so back presses and outside taps leave it open and only the Ok button
        // closes it.
        PopUp.setCancelable(false);
        PopUp.setContentView(R.layout.pou_up_layout);
        TextView popup_msg = PopUp.findViewById(R.id.messageTextTv);
        Button btn_dismiss = PopUp.findViewById(R.id.dismissBtn);
        ImageView icon = PopUp.findViewById(R.id.icon);
        icon.setVisibility(View.VISIBLE);
        popup_msg.setText(msg);
        btn_dismiss.setText("Ok");
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUp.dismiss();
            }
        });
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        PopUp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PopUp.show();
    }
}
