// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which is not served here.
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
