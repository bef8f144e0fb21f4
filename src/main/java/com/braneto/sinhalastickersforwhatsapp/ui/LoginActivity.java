package com.braneto.sinhalastickersforwhatsapp.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braneto.sinhalastickersforwhatsapp.R;

/**
 * The dashboard opens this screen together with the Google sign-in whenever a signed-out user taps
 * something that needs an account. It asks the user to sign in while the sign-in screen is on top,
 * and closes as soon as it comes to the front again, so the dashboard gets the sign-in result.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }
}
