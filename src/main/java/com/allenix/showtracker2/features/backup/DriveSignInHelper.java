/*
 * Manages Google Sign-In with the Drive app-data scope for one activity and builds Drive clients
 * for the signed-in account. restoreSignIn or getSignInIntent followed by onSignedIn sets the
 * account, and buildDriveService turns it into a Drive client. A sign-in client is created on both
 * paths so signOut can run; signOut clears both fields and then notifies the sign-out listener.
 * Play services availability is checked before either sign-in path.
 */
package com.allenix.showtracker2.features.backup;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import app.dialog.MessageDialog;
import app.ui2.SnackbarView;

import java.util.Collections;

public class DriveSignInHelper {

    private final Activity activity;
    private GoogleSignInAccount account;
    private GoogleSignInClient signInClient;
    /**
     * Defaults to a no-op so onSignOutDone can call it even if no listener was set.
     */
    private SignOutListener signOutListener = DriveSignInHelper::doNothing;

    public DriveSignInHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requests the email as well as the Drive app-data scope; the email is what getAccountName
     * shows.
     */
    private GoogleSignInClient buildSignInClient() {
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"))
                .build();
        return com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(activity, signInOptions);
    }

    private boolean checkPlayServices() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);

        // 0 means Google Play services are available
        if (status != 0) {
            MessageDialog.showMessage(activity, R.string.activity_backup_failed_google_connection);
            return false;
        }

        return true;
    }

    private static void doNothing() {
    }

    /**
     * Clears the client as well as the account, so a second signOut before signing in again
     * returns early.
     */
    private void onSignOutDone(Void nothing) {
        signInClient = null;
        account = null;
        signOutListener.onSignedOut();
    }


    /**
     * Returns null when no one is signed in, so callers must check the result. The credential uses
     * only the app-data scope, so the client can reach only this app's hidden Drive folder.
     */
    public Drive buildDriveService() {

        if (account == null)
            return null;

        com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential credential = com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential.usingOAuth2(
                activity, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));

        credential.setSelectedAccount(account.getAccount());

        return new Drive.Builder(new com.google.api.client.http.javanet.NetHttpTransport(), new com.google.api.client.json.gson.GsonFactory(), credential)
                .setApplicationName("Show Tracker 2/1.0")
                // the Drive API's address: the setting showtracker.drive.url, by default Google's own
                .setRootUrl(System.getProperty("showtracker.drive.url", Drive.DEFAULT_ROOT_URL))
                .build();
    }

    /**
     * Throws NullPointerException when called while signed out, so check isSignedIn first.
     */
    public String getAccountName() {
        return account.getEmail();
    }

    public boolean isSignedIn() {
        return account != null;
    }

    /**
     * Stores the account before building the service, because buildDriveService reads that field
     * and would return null otherwise.
     */
    public Drive onSignedIn(GoogleSignInAccount account) {
        this.account = account;

        String message = "Signed in as: " + account.getEmail();

        SnackbarView.showWarning(activity, message);
        Log.d(App.appName, message);

        return buildDriveService();
    }

    public void requestDriveAuthorization(int requestId) {
        com.google.android.gms.auth.api.signin.GoogleSignIn.requestPermissions(activity, requestId, account,
                new Scope("https://www.googleapis.com/auth/drive.appdata"),
                new Scope("email"));
    }

    /**
     * Returns null when Play services are unavailable, after a message dialog has been shown;
     * otherwise the intent's result must be passed to onSignedIn.
     */
    public Intent getSignInIntent() {

        Log.d(App.appName, "Requesting sign-in");

        if (checkPlayServices()) {
            signInClient = buildSignInClient();
            return signInClient.getSignInIntent();
        }

        return null;
    }

    public void setSignOutListener(SignOutListener listener) {
        signOutListener = listener;
    }

    /**
     * Builds the sign-in client only when a previous account is found, which is what lets signOut
     * work after the activity is re-created.
     */
    public boolean restoreSignIn() {

        if (checkPlayServices()) {
            account = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(activity);
            if (account != null) {
                signInClient = buildSignInClient();
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing when there is no sign-in client, and only a successful sign-out clears state
     * and notifies the listener.
     */
    public void signOut() {
        if (signInClient == null) return;

        signInClient.signOut().addOnSuccessListener(this::onSignOutDone);
    }


    interface SignOutListener {
        void onSignedOut();
    }
}
