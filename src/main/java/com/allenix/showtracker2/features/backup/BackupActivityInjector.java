/*
 * Static setters that assign BackupActivity's package-private crashReporter and backupService
 * fields from outside the activity.
 */
package com.allenix.showtracker2.features.backup;

import data.repository.ShowRepository;

import utils.CrashReporter;

public abstract class BackupActivityInjector {



        public static void setCrashReporter(BackupActivity activity, CrashReporter crashReporter) {
                activity.crashReporter = crashReporter;
        }

        public static void setBackupService(BackupActivity activity, ShowRepository backupService) {
                activity.backupService = backupService;
        }
}
