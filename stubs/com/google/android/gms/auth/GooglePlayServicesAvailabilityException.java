// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), which is not served here.
// It signs in as one fixed local account (user@localhost) without any network or Google service.
package com.google.android.gms.auth;

/** Never thrown by this stand-in. */
public class GooglePlayServicesAvailabilityException extends UserRecoverableAuthException {
    private final int connectionStatusCode;

    public GooglePlayServicesAvailabilityException(int connectionStatusCode, String message) {
        super(message);
        this.connectionStatusCode = connectionStatusCode;
    }

    public int getConnectionStatusCode() {
        return connectionStatusCode;
    }
}
