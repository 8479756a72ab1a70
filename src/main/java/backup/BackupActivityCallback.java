/*
 * Single-method callback that receives a BackupActivity instance.
 */
package backup;

import com.allenix.showtracker2.features.backup.BackupActivity;

public interface BackupActivityCallback {
    void onBackupActivity(BackupActivity backupActivity);
}
