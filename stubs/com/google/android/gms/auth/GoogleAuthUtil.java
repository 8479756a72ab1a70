// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which is not served here.
// It signs in as one fixed local account (user@localhost) without any network or Google service.
// Called by google-api-client-android (GoogleAccountCredential), not by the app itself.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {

    private GoogleAuthUtil() {
    }

    /** The local account has no Google token, so Drive requests fail with a GoogleAuthIOException. */
    public static String getToken(Context context, String accountName, String scope) throws IOException, GoogleAuthException {
        throw new GoogleAuthException("No Google account is available in this build");
    }

    public static void clearToken(Context context, String token) {
    }
}
