/*
 * Stream filter over Drive files that keeps those BackupManager.isBackupFile accepts, i.e. named
 * exactly showtracker_backup.sql.
 */
package backup;

import com.google.api.services.drive.model.File;

import java.util.function.Predicate;

public final class BackupFilePredicate implements Predicate<File> {
    @Override
    public final boolean test(File file) {
        return BackupManager.isBackupFile(file);
    }
}
