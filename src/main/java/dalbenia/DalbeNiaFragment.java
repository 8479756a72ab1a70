/*
 * Drives the Trakt sync settings screen: it shows connected or disconnected controls, runs the
 * OAuth login, starts manual syncs and switches periodic sync on or off. A login callback URI
 * found in the activity intent goes to authManager.handleCallback with this fragment as the
 * OAuthCallback. onCodeReceived exchanges a code through traktApi.authorize, and the token ends in
 * onTokenReceived, which saves it and redraws. Running sync work is tracked through WorkManager
 * LiveData, and through SyncStartedEvent from EventBus while the fragment is started; both paths
 * end in onSyncFinished, which restores the sync button and reports the result. The dependency
 * fields are set from outside by DalbeNiaFragmentInjector and must be in place before
 * onCreateView.
 */
package dalbenia;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.binding.FragmentSettingsBinding;
import app.dialog.MessageDialog;
import app.ui.BaseDrawerActivity;
import app.ui2.SnackbarView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.traktapi.TraktAccessToken;
import com.allenix.showtracker2.traktapi.TraktManager;

import events.SyncStartedEvent;

import java.util.Optional;

import java.text.DateFormat;
import java.util.UUID;

import logs.LogFragment;
import syncstatus.SyncSource;

import oauth.OAuthCallback;
import oauth.OAuthHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import options.NotificationFrequency;

import database.AppDatabase;

import workers.WorkStateChecks;

public class DalbeNiaFragment extends HiltBaseFragment implements OAuthCallback {

    /**
     * Default-locale date and time format shared by all instances, used only for the last sync
     * line.
     */
    private static final DateFormat dateFormat = DateFormat.getDateTimeInstance();

    /**
     * Supplies the stored Trakt user name, token, last sync date and sync settings.
     */
    AppDatabase preferences;

    /**
     * Queried only for whether the last sync failed, which decides whether the error layout shows.
     */
    DalbeNiaService syncAvailability;

    OAuthHandler authManager;

    /**
     * Enqueues manual syncs and cancels or schedules the periodic one.
     */
    DalbeNiaScheduler navigator;

    TraktManager traktApi;

    private FragmentSettingsBinding binding;

    private BaseDrawerActivity activity;

    /**
     * Looked up in onCreateOptionsMenu and null until then, which is why updateMenuItems checks
     * for null.
     */
    private MenuItem connectMenuItem;
    private MenuItem disconnectMenuItem;

    // Entry points for the callback classes
    public static void deliverAuthUri(DalbeNiaFragment fragment, Uri uri) {
        fragment.handleAuthUri(uri);
    }

    public static void deliverWorkInfo(DalbeNiaFragment fragment, WorkInfo workInfo) {
        fragment.onSyncFinished(workInfo);
    }

    public static void deliverRunningWork(DalbeNiaFragment fragment, UUID workId) {
        fragment.showSyncInProgress(workId);
    }

    /**
     * Lets TraktStatusForwarder put a user name into the userName view, which is private to this
     * fragment.
     */
    public static void deliverUserName(DalbeNiaFragment fragment, String userName) {
        fragment.showPeriodicStatus(userName);
    }

    /**
     * Rebuilds the whole screen for the given state. It runs from onCreateView, after login, after
     * logout and after each finished sync; listeners are simply replaced on each call. connected
     * shows the settings, the sync button and the user name, while the connect button shows only
     * when disconnected.
     */
    private void setConnectedState(boolean connected) {
        binding.settingsLayout.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.connectButton.setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.connectButton.setOnClickListener(this::onConnectClick);

        binding.syncNow.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.syncNow.setOnClickListener(this::onSyncNowClick);

        // A stored user name is written to the userName view through TraktStatusForwarder even
        // when disconnected, but the view stays hidden unless connected.
        Optional<String> periodicUsername = Optional.ofNullable(preferences.getTraktUserName());
        periodicUsername.ifPresent(new TraktStatusForwarder(this));
        binding.userName.setVisibility(connected && periodicUsername.isPresent() ? View.VISIBLE : View.GONE);

        binding.periodicSync.title.setText(R.string.activity_trakt_pref_periodic_sync_title);
        binding.periodicSync.icon.setImageResource(R.drawable.ic_time);
        // On the first call the stored value is applied before any listener exists, so showing the
        // screen does not call setSyncEnabled. On later calls, CompoundButton notifies the
        // attached listener only if the value actually changes.
        binding.periodicSync.toggle.setChecked(preferences.isSyncEnabled());
        binding.periodicSync.toggle.setOnCheckedChangeListener(this::onPeriodicSyncToggled);

        binding.syncLogs.setOnClickListener(this::onShowLogClick);

        updateAutoSyncVisibility();
        updateLastSyncText(connected);
    }

    private void onInfoClick(View view) {
        MessageDialog.showMessage(activity, R.string.activity_trakt_info_explanation);
    }

    private void onConnectClick(View view) {
        authManager.startAuthorization(activity);
    }

    /**
     * Only enqueues the work; the button is switched to its syncing state by showSyncInProgress,
     * not here.
     */
    private void onSyncNowClick(View view) {
        navigator.enqueueManual();
    }

    private void showPeriodicStatus(String message) {
        binding.userName.setText(message);
    }

    private void onPeriodicSyncToggled(CompoundButton buttonView, boolean isChecked) {
        setSyncEnabled(isChecked);
    }

    private void onShowLogClick(View view) {
        openSyncLog();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a BaseDrawerActivity host, and a different host fails with
        // ClassCastException. The reference is used for dialogs, snackbars, strings and the
        // fragment manager.
        this.activity = (BaseDrawerActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The items are looked up in the menu passed in, not inflated here. Both are kept for
        // later visibility changes.
        disconnectMenuItem = menu.findItem(R.id.action_disconnect);
        connectMenuItem = menu.findItem(R.id.action_connect);
        updateMenuItems();

        disconnectMenuItem.setOnMenuItemClickListener(this::onDisconnectMenuClick);
        connectMenuItem.setOnMenuItemClickListener(this::onConnectMenuClick);
    }

    /**
     * Logs out, then switches the layout and both menu items to disconnected directly. Returning
     * true marks the click as handled.
     */
    private boolean onDisconnectMenuClick(MenuItem item) {
        authManager.logout();
        setConnectedState(false);
        disconnectMenuItem.setVisible(false);
        connectMenuItem.setVisible(true);
        return true;
    }

    private boolean onConnectMenuClick(MenuItem item) {
        authManager.startAuthorization(activity);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trakt_sync, container, false);
        binding.description.setExpandable(4);

        binding.infoButton.setOnClickListener(this::onInfoClick);

        // This call is why authManager must be injected before the view is created.
        boolean connected = authManager.isLoggedIn();
        setConnectedState(connected);

        Optional<Uri> intentUri = Optional.ofNullable(
                activity.getIntent().getData());

        // The data is cleared after it is read, so the callback URI is handled once and not again
        // when the view is recreated from the same intent.
        activity.getIntent().setData(null);
        intentUri.ifPresent(new UriConsumer(this));

        // If work tagged tag_trakt_sync is already known, the button goes straight to its syncing
        // state and that work is observed.
        Optional<UUID> busyWorkId = WorkStateChecks.getWorkIdByTag("tag_trakt_sync");
        busyWorkId.ifPresent(new UuidConsumer(this));

        ActionBar toolbar = activity.getSupportActionBar();
        // getSupportActionBar returns null when the activity has no action bar.
        if (toolbar != null) {
            toolbar.setDisplayHomeAsUpEnabled(true);
        }
        return binding.getRoot();
    }

    private void handleAuthUri(Uri uri) {
        authManager.handleCallback(uri, this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so views can be changed here. The
     * event is received only between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStarted(SyncStartedEvent event) {
        showSyncInProgress(event.getWorkId());
    }

    /**
     * Saves the token, then redraws as connected, and the menu follows preferences.isConnected().
     */
    private void onTokenReceived(TraktAccessToken token) {
        preferences.saveAccessToken(token);
        setConnectedState(true);
        updateMenuItems();
        SnackbarView.showWarningRes(activity, R.string.activity_trakt_success_connected);
    }

    @Override
    public void onAuthError() {
        SnackbarView.showError(activity, "Authorization failed");
    }

    /**
     * Returns early while the work is not finished, so LiveData updates for enqueued or running
     * states leave the disabled button alone. A null info does not return early; it resets the
     * button like a finished one, and the failed and succeeded checks then decide which snackbar,
     * if any, appears.
     */
    private void onSyncFinished(WorkInfo workInfo) {
        if (workInfo != null && !workInfo.getState().isFinished()) {
            return;
        }
        binding.syncNow.setEnabled(true);
        binding.syncNow.setAlpha(1f);
        binding.syncNow.setText(R.string.activity_trakt_sync_now);
        updateLastSyncText(true);
        updateAutoSyncVisibility();

        if (WorkStateChecks.isFailed(workInfo)) {
            // The error text comes from the OUTPUT_MSG key of the work's output data.
            String errorMessage = workInfo.getOutputData().getString("OUTPUT_MSG");
            SnackbarView.showError(activity, errorMessage);
        }

        if (WorkStateChecks.isSucceeded(workInfo)) {
            SnackbarView.showWarningRes(activity, R.string.activity_trakt_sync_completed);
        }
        // Redraws from authManager's current login state rather than assuming connected.
        setConnectedState(authManager.isLoggedIn());
        updateMenuItems();
    }

    /**
     * Saves the choice first, then always cancels the periodic work. Only when it is enabled is
     * the work scheduled again with the stored frequency, and a snackbar names that frequency;
     * turning it off ends with the cancel alone.
     */
    private void setSyncEnabled(boolean enable) {
        preferences.setSyncEnabled(enable);
        navigator.cancelPeriodic();
        if (enable) {
            NotificationFrequency frequency = preferences.getSyncFrequency();
            navigator.scheduleNext(frequency);

            String periodicSyncHeader = activity.getString(R.string.activity_trakt_snackbar_sync_active, frequency.getLabel());
            SnackbarView.showWarning(activity, periodicSyncHeader);
        }
    }

    private void showSyncInProgress(UUID workId) {
        binding.syncNow.setEnabled(false);
        binding.syncNow.setAlpha(0.5f);
        binding.syncNow.setText(R.string.activity_trakt_syncing);

        // Observes with the fragment as the lifecycle owner, so updates stop when it is destroyed.
        // Each call adds another observer, and every update ends in onSyncFinished.
        WorkManager.getInstance(activity)
                .getWorkInfoByIdLiveData(workId)
                .observe(this, workInfo -> onSyncFinished(workInfo));
    }

    private void openSyncLog() {
        Fragment logFragment = new LogFragment();
        Bundle args = new Bundle();

        // Set Arguments
        args.putInt("log_type", SyncSource.TRAKT.getValue());
        logFragment.setArguments(args);

        // Replaces the container and adds the step to the back stack, so Back returns to this
        // screen.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, logFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Visibility follows preferences.isConnected(). The null checks let this run before the menu
     * is created, for example from onSyncFinished.
     */
    private void updateMenuItems() {
        boolean authenticated = preferences.isConnected();
        if (connectMenuItem != null) {
            connectMenuItem.setVisible(!authenticated);
        }
        if (disconnectMenuItem != null) {
            disconnectMenuItem.setVisible(authenticated);
        }
    }

    private void updateLastSyncText(boolean connected) {
        Optional lastSyncDate = preferences.getLastSyncDate();
        // Shows "-" when disconnected or when no date is stored, for example right after logout.
        if (!connected || !lastSyncDate.isPresent()) {
            String lastSyncHeader = activity.getString(R.string.activity_trakt_last_sync, "-");
            binding.lastSync.setText(lastSyncHeader);
        } else {
            String syncDate = dateFormat.format(lastSyncDate.get());
            String lastSyncHeader = activity.getString(R.string.activity_trakt_last_sync, syncDate);
            binding.lastSync.setText(lastSyncHeader);
        }
    }

    private void updateAutoSyncVisibility() {
        boolean failed = syncAvailability.isLastSyncFailed();
        binding.errorLayout.setVisibility(failed ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop pairs the two calls, so onSyncStarted
        // fires only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Exchanges the authorization code through traktApi; the lambda passes the resulting token to
     * onTokenReceived.
     */
    @Override
    public void onCodeReceived(String code) {
        traktApi.authorize(activity, code,
                token -> onTokenReceived(token));
    }
}
