/*
 * Startup steps driven by AppPreferences: enabling trakt logging for older installs, resetting
 * auto-update and scheduling daily updates, connecting billing for non-premium users, and the
 * one-time migration dialog and worker. The dialog and the worker each guard themselves with their
 * own boolean preference flag, so they fire at most once and not after migration. The methods do
 * not depend on one another and can be called in any order.
 */
package services;

import android.app.Activity;
import android.util.Log;

import app.migration.MigrationDialog;
import app.premium.PremiumPurchaseQueryService;
import app.settings.AppPreferences;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.features.migration.MigrationWorker;

import dailyupdate.DailyUpdateScheduler;

import database.AppDatabase;

import utils.TimeUtils;

public class MigrationManager {
    private final PremiumPurchaseQueryService syncScheduler;
    private final AppDatabase traktSettings;
    private final AppPreferences preferences;
    private final DailyUpdateScheduler localData;

    public MigrationManager(AppPreferences preferences, AppDatabase traktSettings,
                     DailyUpdateScheduler localData, PremiumPurchaseQueryService syncScheduler) {
        this.preferences = preferences;
        this.traktSettings = traktSettings;
        this.localData = localData;
        this.syncScheduler = syncScheduler;
    }

    public void upgradeIfNeeded() {
        int version = preferences.getVersionCode();
        // Applies only to version codes 2 through 97: a stored code of 1 or 98 skips it. Logging
        // is enabled only if it is currently off.
        if (version > 1 && version < 98 && !traktSettings.isTraktLoggingEnabled()) {
            traktSettings.enableTraktLogging();
        }
    }

    public void completeMigration() {
        preferences.resetAutoUpdate();
        // The timestamp is stored in seconds, taken after the auto-update reset.
        preferences.setTimestamp(TimeUtils.currentTimeSeconds());
        localData.ensureScheduled();
    }

    public void scheduleSyncIfNeeded() {
        boolean premiumUser = preferences.isPremiumUser();
        if (!premiumUser) {
            // Only non-premium users trigger a billing connection; premium users skip it entirely.
            syncScheduler.connectBilling();
        }
    }

    public void showMigrationDialog(Activity activity) {
        boolean migrated = preferences.isMigrated();
        // The flag is written right after the dialog is shown, so it never appears again even if
        // the user does not migrate.
        boolean showed = preferences.getBoolean("pref_showed_migration_dialog", false);
        if (!migrated && !showed) {
            new MigrationDialog(activity).show();
            preferences.putBoolean("pref_showed_migration_dialog", true);
            Log.d(App.appName, "Showed Migration Dialog");
        }
    }

    public void triggerMigrationWorker() {
        boolean migrated = preferences.isMigrated();
        // The flag is set right after enqueueing, not when the worker finishes, so a failed
        // migration run is not re-enqueued from here.
        boolean triggered = preferences.getBoolean("pref_triggered_migration", false);
        if (!migrated && !triggered) {
            MigrationWorker.enqueueMigration();
            preferences.putBoolean("pref_triggered_migration", true);
            Log.d(App.appName, "Triggered Migration");
        }
    }
}
