// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the client library is
// served, but the Google Play services and Google account service it talks to can't be had here.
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
