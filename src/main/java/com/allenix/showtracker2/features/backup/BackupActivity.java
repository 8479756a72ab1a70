/*
 * Screen for backing up and restoring the show data to Google Drive and for downloading show and
 * actor images. DriveSignInHelper handles sign-in and supplies a Drive client that is passed into
 * BackupManager; BackupStatusPresenter asks that manager when the last backup was made and reports
 * back through onStatusChanged. Backup, restore and image tasks each call showProgress first and
 * hideProgress in their callbacks, and the operationInProgress flag stops status updates from
 * re-enabling restore or hiding the spinner in between. Restore is enabled only after a status of
 * EXIST has been received. The signed-in layout is applied once the options menu exists.
 */
package com.allenix.showtracker2.features.backup;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.drive.Drive;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.views.ExpandableTextView;
import com.allenix.showtracker2.views.SettingsItemView;

import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import app.images.ImageCache;
import app.text.TextFormat;
import app.ui2.LoadingIndicator;
import app.ui2.SnackbarView;

import data.repository.ActorRepositoryImpl;
import data.repository.ShowRepository;

import java.util.Optional;

import java.io.FileNotFoundException;

import services.ImageDownloader;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import backup.BackupFileState;
import backup.BackupManager;
import backup.ToggleBackupMenuItem;
import backup.ToggleBackupMenuItemAlt;

import utils.CrashReporter;

public class BackupActivity extends BackupActivityBase implements BackupStatusPresenter.StatusListener, DriveSignInHelper.SignOutListener {

    /**
     * Shared request code for both the sign-in intent and the Drive permission request, so both
     * results come back through onActivityResult into handleSignInResult.
     */
    private static final int ACTIVITY_REQUEST_ID = 1;

    private Button signInButton;
    private TextView emailText;
    private TextView lastBackupText;

    private CardView settingsCard;
    private SettingsItemView backupItem, restoreItem, imagesItem;


    private LoadingIndicator progressController;
    private boolean operationInProgress;

    private MenuItem signOutMenuItem;
    private MenuItem signInMenuItem;


    private BackupManager driveBackupStore;
    private BackupFileState driveStatus;
    private DriveSignInHelper driveHelper;
    private BackupStatusPresenter lastBackupPresenter;

    private ImageDownloader imageBackupManager;

    /**
     * Package-private so BackupActivityInjector can assign it from outside the activity.
     */
    CrashReporter crashReporter;

    /**
     * Set the same way as crashReporter; onCreate hands it to ImageDownloader, so it must be
     * assigned before onCreate builds that object.
     */
    ShowRepository backupService;

    public static void hideMenuItemIf(boolean condition, MenuItem item) {
        setMenuItemHidden(condition, item);
    }

    public static void showMenuItemIf(boolean condition, MenuItem item) {
        setMenuItemVisible(condition, item);
    }

    /**
     * Sets the flag before disabling controls, so onStatusChanged arriving during the operation
     * keeps restore disabled and the spinner visible.
     */
    private void showProgress() {
        operationInProgress = true;
        progressController.setLoading(true);
        setControlsEnabled(false);
    }

    /**
     * Backup runs only after the user confirms the dialog; without a store the user is only told
     * to sign in.
     */
    private void confirmBackup() {
        if (driveBackupStore != null) {
            ConfirmDialog.show(this, TextFormat.getString2(R.string.dialog_confirmation_backup), this::performBackup);
        } else {
            SnackbarView.showWarningRes(this, R.string.activity_backup_sign_in_msg);
        }
    }

    private void handleSignInResult(Intent result) {
        com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(result)
                .addOnSuccessListener(this::onAccountSignedIn)
                .addOnFailureListener(BackupActivity::logSignInError);
    }

    private static void logSignInError(Exception e) {
        Log.e(App.appName, "Unable to sign in.", e);
    }

    /**
     * Runs when every image task has finished, whether or not each one succeeded, because
     * Tasks.whenAll completes after all its tasks complete. Notifying the shows and actors URIs
     * makes observers reload and pick up the new images. A success count of zero shows the
     * no-images message instead of the success message.
     */
    private void onImagesSaved(Task result) {
        hideProgress();
        getContentResolver().notifyChange(ShowsContract.ShowsEntry.CONTENT_URI, null);
        getContentResolver().notifyChange(ShowsContract.ActorsEntry.CONTENT_URI, null);

        if (imageBackupManager.getSuccessCount() != 0) {
            SnackbarView.showWarningRes(this, R.string.activity_backup_images_successful_msg);
        } else {
            SnackbarView.showWarningRes(this, R.string.activity_backup_images_no_images_msg);
        }
    }

    private void onSignInClicked(View clickedView) {
        startSignIn();
    }

    private void onBackupClicked(View clickedView) {
        confirmBackup();
    }

    private void onImagesBackupClicked(View clickedView) {
        startBackup();
    }

    private void onImagesInfoClicked(View clickedView) {
        showImagesInfo();
    }

    private void onLastBackupClicked(View clickedView) {
        refreshLastBackupTime();
    }

    private void onRestoreClicked(View clickedView) {
        confirmRestore();
    }

    /**
     * For recoverable auth errors the Drive permission prompt is raised, and the error snackbar
     * and crash report still follow.
     */
    private void onBackupFailed(Exception exception) {

        if (exception instanceof UserRecoverableAuthIOException || exception instanceof UserRecoverableAuthException) {
            driveHelper.requestDriveAuthorization(ACTIVITY_REQUEST_ID);
        }

        hideProgress();
        SnackbarView.showErrorRes(this, R.string.activity_backup_backup_failed_msg);

        crashReporter.recordException(exception);
        Log.e(App.appName, "Couldn't create file.", exception);
    }

    /**
     * hideProgress runs before refreshLastBackupTime so operationInProgress is already false when
     * the new status arrives, letting onStatusChanged hide the spinner and re-enable restore.
     */
    private void onBackupSucceeded(String id) {

        hideProgress();
        SnackbarView.showWarningRes(this, R.string.activity_backup_backup_successful_msg);
        Log.i(App.appName, "Stored backup of Show Tracker in Google Drive.");
        refreshLastBackupTime();
    }

    private void onRestoreSucceeded(Object callback) {
        // The image cache is synced before observers are notified, so screens that reload after
        // the notify calls see restored images.
        imageBackupManager.syncImageCache();
        hideProgress();

        getContentResolver().notifyChange(ShowsContract.ShowsEntry.CONTENT_URI, null);
        getContentResolver().notifyChange(ShowsContract.ActorsEntry.CONTENT_URI, null);
        getContentResolver().notifyChange(ShowsContract.EpisodesEntry.CONTENT_URI, null);

        SnackbarView.showWarningRes(this, R.string.activity_backup_restore_successful_msg);
        Log.i(App.appName, "Restored backup of Show Tracker from Google Drive.");
    }

    private void onRestoreFailed(Exception exception) {
        hideProgress();
        // Each recognised exception type gets its own message; a recoverable auth error shows no
        // snackbar and only raises the permission prompt, and every case is recorded and logged
        // afterwards.
        if (exception instanceof IllegalStateException) {
            SnackbarView.showErrorRes(this, R.string.activity_backup_restore_failed_db);
        } else if (exception instanceof FileNotFoundException) {
            SnackbarView.showErrorRes(this, R.string.activity_backup_restore_failed_found);
        } else if (exception instanceof UserRecoverableAuthIOException || exception instanceof UserRecoverableAuthException) {
            driveHelper.requestDriveAuthorization(ACTIVITY_REQUEST_ID);
        } else {
            SnackbarView.showErrorRes(this, R.string.activity_backup_restore_failed_msg);
        }
        crashReporter.recordException(exception);
        Log.e(App.appName, "Couldn't restore backup.", exception);
    }

    private static void setMenuItemHidden(boolean condition, MenuItem item) {
        item.setVisible(!condition);
    }

    private static void setMenuItemVisible(boolean condition, MenuItem item) {
        item.setVisible(condition);
    }

    /**
     * The images item calls this directly, without the confirmation dialog used by backup and
     * restore.
     */
    private void startBackup() {
        showProgress();

        Tasks.whenAll(imageBackupManager.buildFullImageTasks(this))
                .addOnCompleteListener(this::onImagesSaved);
    }

    /**
     * Hands the new Drive client to the store before updating the UI, so the status load started
     * by setSignedInState already uses it.
     */
    private void onAccountSignedIn(GoogleSignInAccount account) {
        Drive drive = driveHelper.onSignedIn(account);
        driveBackupStore.setDriveService(drive);

        setSignedInState(true);
    }

    /**
     * The spinner shown here is hidden in onStatusChanged, unless an operation is running, in
     * which case hideProgress hides it later.
     */
    private void refreshLastBackupTime() {
        lastBackupPresenter.loadLastBackup();
        progressController.show();
    }

    private void startSignIn() {
        Intent intent = driveHelper.getSignInIntent();
        if (intent != null) {
            startActivityForResult(intent, ACTIVITY_REQUEST_ID);
        }
    }

    private void confirmRestore() {
        if (driveBackupStore != null) {
            ConfirmDialog.show(this, TextFormat.getString2(R.string.dialog_confirmation_restore), this::performRestore);
        } else {
            SnackbarView.showWarningRes(this, R.string.activity_backup_sign_in_msg);
        }
    }

    private void showImagesInfo() {
        MessageDialog.showMessage(this, R.string.activity_backup_images_desc);
    }

    private void performBackup() {
        showProgress();

        driveBackupStore.uploadAsync()
                .addOnSuccessListener(this::onBackupSucceeded)
                .addOnFailureListener(this::onBackupFailed);
    }

    private void performRestore() {
        showProgress();

        driveBackupStore.restoreAsync()
                .addOnSuccessListener(this::onRestoreSucceeded)
                .addOnFailureListener(this::onRestoreFailed);
    }

    /**
     * Restore also needs a known existing backup, so it stays disabled while driveStatus is null
     * or NOT_EXIST or ERROR, even when enabled is true.
     */
    private void setControlsEnabled(boolean enabled) {
        backupItem.setSelectedState(enabled);
        restoreItem.setSelectedState(enabled && driveStatus == BackupFileState.EXIST);
        imagesItem.setSelectedState(enabled);
    }

    /**
     * Called from onCreateOptionsMenu and from the sign-in and sign-out callbacks; the menu items
     * are toggled only if the menu has been built, because the Optionals are empty until then.
     */
    private void setSignedInState(boolean signedIn) {

        settingsCard.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        signInButton.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        emailText.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // Cleared to an empty string when signed out, because getAccountName needs a signed-in
        // account.
        emailText.setText(signedIn ? driveHelper.getAccountName() : "");

        getSignInMenuItem().ifPresent(new ToggleBackupMenuItem(signedIn));
        getSignOutMenuItem().ifPresent(new ToggleBackupMenuItemAlt(signedIn));

        if (signedIn)
            refreshLastBackupTime();
    }

    private void hideProgress() {
        operationInProgress = false;
        progressController.setLoading(false);
        setControlsEnabled(true);
    }

    /**
     * Wraps the possibly unset menu item, since it stays null until onCreateOptionsMenu runs.
     */
    Optional getSignInMenuItem() {
        return Optional.ofNullable(signInMenuItem);
    }

    Optional getSignOutMenuItem() {
        return Optional.ofNullable(signOutMenuItem);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        switch (requestCode) {
            case ACTIVITY_REQUEST_ID:
                // Only a successful result with data is parsed; RESULT_CANCELED shows a connection
                // error, and any other result code is ignored.
                if (resultCode == RESULT_OK && result != null) {
                    handleSignInResult(result);
                } else if (resultCode == RESULT_CANCELED) {
                    SnackbarView.showErrorRes(this, R.string.activity_backup_failed_connection);
                }
        }

        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);

        Drive driveService;

        // The store is created before the status presenter, which needs it to load the last backup
        // time.
        driveBackupStore = new BackupManager(presenter);
        imageBackupManager = new ImageDownloader(ImageCache.getInstance(), backupService, ActorRepositoryImpl.getInstance());

        lastBackupPresenter = new BackupStatusPresenter(this, driveBackupStore);
        lastBackupPresenter.setListener(this);

        driveHelper = new DriveSignInHelper(this);
        driveHelper.setSignOutListener(this);

        emailText = (TextView) findViewById(R.id.activity_backup_email);
        settingsCard = (CardView) findViewById(R.id.activity_backup_settings_layout);
        signInButton = (Button) findViewById(R.id.activity_backup_sign_in);
        lastBackupText = (TextView) findViewById(R.id.activity_backup_last_backup);

        restoreItem = (SettingsItemView) findViewById(R.id.activity_backup_restore);
        backupItem = (SettingsItemView) findViewById(R.id.activity_backup_backup);
        imagesItem = (SettingsItemView) findViewById(R.id.activity_backup_images);
        View imagesInfo = findViewById(R.id.activity_backup_images_info);

        backupItem.setOnClickListener(this::onBackupClicked);
        imagesItem.setOnClickListener(this::onImagesBackupClicked);
        imagesInfo.setOnClickListener(this::onImagesInfoClicked);
        lastBackupText.setOnClickListener(this::onLastBackupClicked);
        restoreItem.setOnClickListener(this::onRestoreClicked);
        signInButton.setOnClickListener(this::onSignInClicked);

        ExpandableTextView explanation = (ExpandableTextView) findViewById(R.id.activity_backup_explanation);
        // Collapses the explanation text once it grows past four lines.
        explanation.setExpandable(4);

        ProgressBar progress = (ProgressBar) findViewById(R.id.activity_backup_progress);
        progressController = new LoadingIndicator(this, progress);

        // Only restores the session and gives the store a Drive client; the signed-in layout is
        // applied later in onCreateOptionsMenu.
        boolean isSignedIn = driveHelper.restoreSignIn();
        if (isSignedIn) {
            driveService = driveHelper.buildDriveService();
            driveBackupStore.setDriveService(driveService);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_backup, menu);

        signInMenuItem = menu.findItem(R.id.action_sign_in);
        signOutMenuItem = menu.findItem(R.id.action_sign_out);

        // The signed-in layout is applied here, once the menu items exist for setSignedInState to
        // toggle.
        setSignedInState(driveHelper.isSignedIn());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_sign_out) {
            // Sign-out finishes asynchronously; the UI switches to signed-out only when
            // onSignedOut is called back.
            driveHelper.signOut();
        } else if (id == R.id.action_sign_in) {
            startSignIn();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStatusChanged(BackupFileState status, String lastBackup) {
        driveStatus = status;

        // Restore stays disabled while an operation is running, even if a backup exists.
        restoreItem.setSelectedState(!operationInProgress && status == BackupFileState.EXIST);
        lastBackupText.setText(getString(R.string.activity_backup_last_backup, lastBackup));

        if (!operationInProgress)
            progressController.hide();

        // ERROR still updates the text (the presenter sends "-") and then adds an error snackbar.
        if (status == BackupFileState.ERROR)
            SnackbarView.showErrorRes(this, R.string.activity_backup_failed_to_retrieve);
    }

    @Override
    public void onSignedOut() {
        setSignedInState(false);
    }
}
