// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the client library is
// served, but the Google Play services and Google account service it talks to can't be had here.
// It signs in as one fixed local account (user@localhost) without any network or Google service.
// The app manifest must declare this activity (no UI, e.g. theme @android:style/Theme.NoDisplay).
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences("local_google_sign_in", Context.MODE_PRIVATE)
                .edit().putBoolean("signed_in", true)
                .putString("token", java.util.UUID.randomUUID().toString()).apply();
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
