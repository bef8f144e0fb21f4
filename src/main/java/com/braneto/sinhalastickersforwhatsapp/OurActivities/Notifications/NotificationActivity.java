/*
 * Lists notifications parsed from the JSON string stored in REMOTE_DATA under "NOTIFICATIONS". The
 * list is sorted with ModelNotification's comparator and shown through AdapterNotification.
 * onCreate runs init, which loads the preferences, the signed-in user and the views, and then
 * initAction, which sets the click handlers, the profile picture and the list. Back always goes to
 * DashboardActivity and finishes this screen.
 */
package com.braneto.sinhalastickersforwhatsapp.OurActivities.Notifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.braneto.sinhalastickersforwhatsapp.DashboardActivity;
import com.braneto.sinhalastickersforwhatsapp.OurActivities.ProfileActivity;
import com.braneto.sinhalastickersforwhatsapp.R;
import com.squareup.picasso.Picasso;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    private FirebaseAuth firebaseAuth;
    private FirebaseUser firebaseUser;
    private SharedPreferences REMOTE_DATA;
    private ImageView profileIv,backIv;

    private AdapterNotification adapterNotification;
    private RecyclerView notificationsRv;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // init must run first, because initAction and the methods it calls read profileIv, backIv,
        // firebaseUser and REMOTE_DATA.
        init();
        initAction();
    }


    private void init(){
        REMOTE_DATA = getSharedPreferences("REMOTE_DATA",MODE_PRIVATE);
        // init firebase
        firebaseAuth = FirebaseAuth.getInstance();
        // The user is captured once here, so a sign-in made elsewhere is not seen until this
        // activity is created again.
        firebaseUser = firebaseAuth.getCurrentUser();


        profileIv = findViewById(R.id.profileIv);
        backIv = findViewById(R.id.backBtn);
    }

    private void initAction(){

        profileIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A signed-out user is sent to the dashboard with a toast instead of the profile.
                if (firebaseUser == null) {

                    Toasty.info(NotificationActivity.this, "Login First !", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(NotificationActivity.this, DashboardActivity.class));
                    overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
                } else {

                    startActivity(new Intent(NotificationActivity.this, ProfileActivity.class));
                    overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
                }

            }
        });

        // back button
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden onBackPressed below, so the button also opens
                // the dashboard.
                onBackPressed();
            }
        });

        loadProfileImage();

        notificationData();

    }

    /**
     * super is not called: back opens the dashboard and closes this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(NotificationActivity.this,DashboardActivity.class));
        overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
        finish();
    }

    // loading user profile picture
    private void loadProfileImage(){

        if (firebaseUser != null) {

            // Concatenation turns the photo Uri into a String; a null photo URL becomes the text
            // "null".
            String image = firebaseUser.getPhotoUrl() + "";

            try {

                // The placeholder drawable shows until the image loads, and any exception from the
                // load is ignored.
                Picasso.with(NotificationActivity.this).load(image).placeholder(R.drawable.profile).into(profileIv);
            } catch (Exception e) {

            }
        }
    }


    /// reading the notification data stored in the REMOTE_DATA preferences
    // and setting the data to recycle view
    private void notificationData(){

        List<ModelNotification> data = new ArrayList<>();
        ModelNotification notifications = new ModelNotification();

        try {

            // Expects {"notifications":{"notification":[...]}}. A missing key yields "", which
            // throws JSONException, so no adapter is attached.
            JSONObject obj = new JSONObject(REMOTE_DATA.getString("NOTIFICATIONS", ""));
            JSONArray jArray = obj.getJSONObject("notifications").getJSONArray("notification");

            for(int i=0 ; i < jArray.length() ; i++){

                JSONObject details = jArray.getJSONObject(i);

                ModelNotification current = new ModelNotification();

                // Only "stickers" entries read sticker_id. Because the catch is outside the loop,
                // one entry missing a required key discards the whole list.
                if(details.getString("category").equals("stickers")){

                    current.setId(details.getInt("id"));
                    current.setSticker_id(details.getInt("sticker_id"));
                    current.setMessage(details.getString("message"));
                    current.setDate(details.getString("date"));
                    current.setTime(details.getString("time"));
                    current.setCategory(details.getString("category"));

                    data.add(current);

                } else {

                    current.setId(details.getInt("id"));
                    current.setMessage(details.getString("message"));
                    current.setDate(details.getString("date"));
                    current.setTime(details.getString("time"));
                    current.setCategory(details.getString("category"));

                    data.add(current);

                }

            }

            /// sort the modelNotification array list by using comparator
            Collections.sort(data,ModelNotification.modelNotificationComparator);

            // The RecyclerView is looked up and wired only here, after a successful parse.
            notificationsRv = findViewById(R.id.notificationsRv);

            adapterNotification = new AdapterNotification(this,data);
            notificationsRv.setAdapter(adapterNotification);
            notificationsRv.setLayoutManager(new LinearLayoutManager(this));

        } catch (JSONException e) {
                       }

    }

}
