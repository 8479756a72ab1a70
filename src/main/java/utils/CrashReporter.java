/*
 * Wraps Firebase Crashlytics for logging and exception reports, and mirrors each message or
 * exception to logcat under App.crashlyticsTag. Before each exception is recorded, setCrashKeys
 * attaches context keys: install time, network availability, device country, whether the app was
 * installed from the store, premium status, and the user id from AppPreferences.
 */
package utils;

import android.util.Log;

import com.allenix.showtracker2.App;

import app.review.InstallTimeProvider;
import app.settings.AppPreferences;
import app.support.InstallerCheck;

import dates.DateToText;

public class CrashReporter {

    private final AppPreferences userPrefs;
    private final InstallTimeProvider installStore;

    public CrashReporter(InstallTimeProvider installStore, AppPreferences userPrefs) {
        this.installStore = installStore;
        this.userPrefs = userPrefs;
    }

    private String getDeviceCountry() {
        return App.getAppContext().getResources().getConfiguration().locale.getDisplayCountry();
    }

    /**
     * Maps the optional first-install time to a date and then to text; when the time is absent,
     * the key is an empty string.
     */
    private String getInstallDate() {
        return (String) installStore.getFirstInstallTime(App.getAppContext())
                .map(new InstallTimeToDate())
                .map(new DateToText())
                .orElse("");
    }

    public void logMessage(String msg) {
        com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

        crashlytics.log(msg);
        Log.d(App.crashlyticsTag, msg);
    }

    public void logWithDetail(String msg, String detail) {
        // Joins the two parts with " # "; for example, "sync" and "timeout" become "sync #
        // timeout".
        logMessage(msg + " # " + detail);
    }

    public void recordException(Throwable ex) {
        // Keys are refreshed first so the report carries current values.
        setCrashKeys();

        com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

        crashlytics.recordException(ex);
        Log.d(App.crashlyticsTag, "Recorded exception", ex);
    }

    public void setCollectionEnabled(boolean enabled) {
        com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

        crashlytics.setCrashlyticsCollectionEnabled(enabled);
    }

    public void setCrashKeys() {
        com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();

        crashlytics.setCustomKey("install_time", getInstallDate());
        crashlytics.setCustomKey("network_available", NetworkUtils.isNetworkAvailable());
        crashlytics.setCustomKey("country", getDeviceCountry());
        crashlytics.setCustomKey("installed_by_google_play", InstallerCheck.isInstalledFromStore());
        crashlytics.setCustomKey("premium", userPrefs.isPremiumUser());
        crashlytics.setUserId(userPrefs.getUserId());
    }

}
