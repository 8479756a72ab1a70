// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the client library is
// served, but the Google Play services and Google account service it talks to can't be had here.
// It signs in as one fixed local account (user@localhost) without any network or Google service.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Opens SignInHubActivity, which signs in the local account and returns RESULT_OK. */
    public Intent getSignInIntent() {
        return new Intent(context, SignInHubActivity.class);
    }

    public Task<Void> signOut() {
        context.getSharedPreferences(GoogleSignIn.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(GoogleSignIn.KEY_SIGNED_IN, false).remove("token").apply();
        return Tasks.forResult(null);
    }
}
