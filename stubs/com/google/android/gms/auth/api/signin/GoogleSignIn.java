// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the client library is
// served, but the Google Play services and Google account service it talks to can't be had here.
// It signs in as one fixed local account (user@localhost) without any network or Google service.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    static final String PREFS_NAME = "local_google_sign_in";
    static final String KEY_SIGNED_IN = "signed_in";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        boolean signedIn = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_SIGNED_IN, false);
        return signedIn ? GoogleSignInAccount.LOCAL : null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Tasks.forResult(GoogleSignInAccount.LOCAL);
    }

    /** The local account is granted every scope on sign-in: asks the user to sign in again, with the request code. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account, Scope... scopes) {
        activity.startActivityForResult(new Intent(activity, com.google.android.gms.auth.api.signin.internal.SignInHubActivity.class), requestCode);
    }
}
