// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth): the client library is
// served, but the Google Play services and Google account service it talks to can't be had here.
// It signs in as one fixed local account (user@localhost) without any network or Google service.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {

    static final String LOCAL_EMAIL = "user@localhost";
    static final GoogleSignInAccount LOCAL = new GoogleSignInAccount();

    private GoogleSignInAccount() {
    }

    public Account getAccount() {
        return new Account(LOCAL_EMAIL, "com.google");
    }

    public String getEmail() {
        return LOCAL_EMAIL;
    }
}
