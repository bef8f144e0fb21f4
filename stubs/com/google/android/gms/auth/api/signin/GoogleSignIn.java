// Stand-in for Google Sign-In's GoogleSignIn: the client and the account read back from the sign-in answer.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The options are ignored here, unlike Google Sign-In, where an ID token is only given
        // when the options request one.
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String idToken = data == null ? null : data.getStringExtra(SignInStandInActivity.EXTRA_ID_TOKEN);
        if (idToken == null || idToken.isEmpty()) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR)));
        }
        return Tasks.forResult(new GoogleSignInAccount(idToken));
    }
}
