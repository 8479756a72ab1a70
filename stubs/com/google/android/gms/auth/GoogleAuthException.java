// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which is not served here.
// It signs in as one fixed local account (user@localhost) without any network or Google service.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
