// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which is not served here.
// It signs in as one fixed local account (user@localhost) without any network or Google service.
package com.google.android.gms.auth;

import android.content.Intent;

/** Thrown for a token when no account is signed in: the user must sign in first. */
public class UserRecoverableAuthException extends GoogleAuthException {
    public UserRecoverableAuthException(String message) {
        super(message);
    }

    public Intent getIntent() {
        return null;
    }
}
