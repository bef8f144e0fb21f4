// Stand-in for Firebase Auth: one signed-in user per process, signed in from a Google ID token.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private volatile FirebaseUser user;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }

    public String getUid() {
        FirebaseUser u = user;
        return u == null ? null : u.getUid();
    }

    public void signOut() {
        user = null;
    }

    /** The credential's ID token holds the account's claims (sub, email, name, picture). */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            JSONObject claims = new JSONObject(String.valueOf(credential.idToken));
            user = new FirebaseUser(claims.getString("sub"), claims.getString("email"),
                    claims.getString("name"), Uri.parse(claims.getString("picture")));
            return Tasks.forResult(new AuthResult() {});
        } catch (JSONException e) {
            return Tasks.forException(new Exception("Invalid ID token: " + e.getMessage()));
        }
    }
}
