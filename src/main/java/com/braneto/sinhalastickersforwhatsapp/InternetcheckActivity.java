/*
 * Shows a screen with a Retry button for when the device has no internet connection. Nothing here
 * tests the connection; Retry just opens HomeActivity again.
 */
package com.braneto.sinhalastickersforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.braneto.sinhalastickersforwhatsapp.ui.HomeActivity;

public class InternetcheckActivity extends AppCompatActivity {

    Button btn_retry;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internetcheck);
        btn_retry=findViewById(R.id.btn_retry);
        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(InternetcheckActivity.this, HomeActivity.class);
                startActivity(intent);
                // Finishing after startActivity removes this screen from the back stack, so Back
                // from HomeActivity does not return here.
                finish();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes this screen; only Retry leaves it, opening
        // HomeActivity in its place.
        Toast.makeText(this, "Check your internet connection & Press Retry! ツ", Toast.LENGTH_SHORT).show();
    }
}
