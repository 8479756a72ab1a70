// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the client library is
// served, but the Google Play services and Google account service it talks to can't be had here.
// It signs in as one fixed local account (user@localhost) without any network or Google service.
// Called by google-api-client-android (GoogleAccountCredential), not by the app itself.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    /** The token that the local sign-in handed out; without a sign-in the user must sign in (grant access) first. */
    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        String token = context.getSharedPreferences("local_google_sign_in", Context.MODE_PRIVATE).getString("token", null);
        if (token == null) {
            throw new UserRecoverableAuthException("NeedPermission");
        }
        return token;
    }

    public static void clearToken(Context context, String token) {
    }
}
