// Stand-in for Google Sign-In's account picker: answers at once with the account in stubs/standin-account.properties.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class SignInStandInActivity extends Activity {
    static final String EXTRA_ID_TOKEN = "idToken";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Properties account = new Properties();
        File file = new File(System.getProperty("stubs.dir", "stubs"), "standin-account.properties");
        try (InputStream in = new FileInputStream(file)) {
            account.load(in);
            // The ID token carries the account's claims, as a Google ID token does.
            JSONObject claims = new JSONObject()
                    .put("sub", account.getProperty("uid"))
                    .put("email", account.getProperty("email"))
                    .put("name", account.getProperty("displayName"))
                    .put("picture", account.getProperty("photoUrl"));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ID_TOKEN, claims.toString()));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
