package com.braneto.sinhalastickersforwhatsapp.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braneto.sinhalastickersforwhatsapp.R;

/**
 * The "create stickers" section, opened from the dashboard for signed-in users.
 */
public class UploadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        setTitle("Create Stickers");
    }
}
