/*
 * Backs up the local database file to the Drive app data space and restores it from there, running
 * every Drive call as a Task on one single-thread executor, so uploads, restores and lookups run
 * one at a time in submission order. setDriveService must be called first; without it each task
 * fails with a NullPointerException. Upload stores the database version and settings timestamp as
 * file properties, which restore writes back after overwriting the local database file.
 */
package backup;

import android.util.Log;

import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.database.ShowTrackerDatabase;

import app.airtime.DateConverter;
import app.settings.AppPreferences;

import java.time.LocalDateTime;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import com.google.api.client.http.FileContent;

import database.AppDatabase;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;

import dalbenia.DalbeNiaDao;
import dalbenia.DalbeNiaDbHelper;

public class BackupManager {

    private final Executor executor;
    private final DalbeNiaDao reloader;
    private final AppDatabase showRepository;
    private AppPreferences settings;
    private Drive driveService;

    public BackupManager(AppPreferences settings) {
        executor = Executors.newSingleThreadExecutor();
        reloader = DalbeNiaDbHelper.getInstance();
        showRepository = AppDatabase.getInstance();
        this.settings = settings;
    }

    public static boolean isBackupFile(File file) {
        return matchesBackupName(file);
    }

    /**
     * A single list request over appDataFolder, asking for id, name, properties and created time
     * of each file.
     */
    private FileList listBackupFiles() throws IOException {
        return driveService.files().list()
                .setSpaces("appDataFolder")
                .setFields("nextPageToken, files(id, name, properties, createdTime)")
                .execute();
    }

    /**
     * Returns the created time of the first listed file named showtracker_backup.sql, converted
     * from epoch millis, or null when none matches.
     */
    private LocalDateTime findBackupCreatedTime() throws IOException {
        FileList result = listBackupFiles();
        for (File file : result.getFiles()) {
            if (file.getName().equals("showtracker_backup.sql")) {
                return DateConverter.fromMillisOrNull(file.getCreatedTime().getValue());
            }
        }

        return null;
    }

    private static boolean matchesBackupName(File file) {
        return file.getName().equals("showtracker_backup.sql");
    }

    /**
     * Throws FileNotFoundException when no listed file matches. Returns null only because
     * Tasks.call needs a value.
     */
    private Object restoreBackup() throws IOException {
        FileList result = listBackupFiles();
        File backup = result.getFiles().stream()
                .filter(new BackupFilePredicate())
                .findFirst()
                .orElseThrow(FileNotFoundException::new);

        Log.d(App.appName, "ID: " + backup.getId());

        // The database is closed before its file is overwritten, so no open connection keeps using
        // the old file while the download replaces it.
        ShowTrackerDatabase
                .getInstance(App.getAppContext()).close();

        downloadBackup(backup.getId());

        Map<String, String> backupProperties = backup.getProperties();
        restoreTimestamp(backupProperties);
        migrateDatabaseVersion(backupProperties);

        // Once the file is replaced, activity markers go to -1, the repository is reset, and
        // reloader's two flag statements each run through SyncBatchRunner.runSingle.
        showRepository.setLastHistoryActivity(-1L);
        showRepository.setLastWatchlistActivity(-1L);
        showRepository.reset();

        batch.SyncBatchRunner.runSingle(reloader.clearTraktListFlags());
        batch.SyncBatchRunner.runSingle(reloader.resetEpisodeSyncFlags());

        return null;
    }

    /**
     * Every existing backup is deleted after the new one is created, so only one file with the
     * backup name is kept.
     */
    private String uploadBackup(java.io.File databaseFile) throws IOException {
        // Listed before the create call, so the new file is absent from this list and survives
        // deleteOldBackups; if create fails, nothing is deleted.
        FileList oldBackups = listBackupFiles();
        File backup = buildBackupMetadata();

        FileContent mediaContent = new FileContent("application/sql", databaseFile);

        File driveFile = driveService.files().create(backup, mediaContent).execute();
        if (driveFile == null) {
            throw new IOException("Null result when requesting file creation.");
        }
        Log.d(App.appName, "ID: " + driveFile.getId());

        deleteOldBackups(oldBackups);

        return driveFile.getId();
    }

    private void deleteOldBackups(FileList result) throws IOException {
        for (File file : result.getFiles()) {
            if (file.getName().equals("showtracker_backup.sql")) {
                driveService.files().delete(file.getId()).execute();
            }
        }
    }

    private void downloadBackup(String backupId) throws IOException {
        java.io.File databaseFile = ShowTrackerDatabase.getDatabaseFile();
        // Append is false, so the local database file is truncated first; finally closes the
        // stream even when the download throws.
        FileOutputStream fos = new FileOutputStream(databaseFile, false);

        try {
            driveService.files().get(backupId)
                    .executeMediaAndDownloadTo(fos);
        } finally {
            fos.close();
        }
    }

    /**
     * These two properties are the ones restoreTimestamp and migrateDatabaseVersion read back; the
     * appDataFolder parent keeps the file in the app's hidden Drive space.
     */
    private File buildBackupMetadata() {
        Map<String, String> properties = new HashMap<>();
        properties.put("database_version", String.valueOf(ShowTrackerDatabase.getVersion()));
        properties.put("update_timestamp", String.valueOf(settings.getTimestamp()));
        return new File()
                .setName("showtracker_backup.sql")
                .setProperties(properties)
                .setParents(Collections.singletonList("appDataFolder"));
    }

    private void restoreTimestamp(Map properties) {
        if (properties == null)
            return;

        // A non-numeric value throws NumberFormatException, failing the restore task after the
        // database file has already been replaced.
        String value = (String) properties.get("update_timestamp");
        if (value == null)
            return;

        settings.setTimestamp(Long.parseLong(value));
    }

    private void migrateDatabaseVersion(Map properties) {
        if (properties == null)
            return;

        String value = (String) properties.get("database_version");
        if (value == null)
            return;

        int version = Integer.parseInt(value);
        Log.d(App.appName, "Database Version (Backup): " + version);
        // Backups older than version 6 re-arm migration: a stored "5" sets both the migrated flag
        // and pref_triggered_migration to false, while "6" or more leaves them unchanged.
        if (version < 6) {
            settings.setMigrated(false);
            settings.putBoolean("pref_triggered_migration", false);
        }
    }


    public Task<LocalDateTime> fetchBackupCreatedTime() {
        return Tasks.call(executor, this::findBackupCreatedTime);
    }

    public Task<Object> restoreAsync() {
        return Tasks.call(executor, this::restoreBackup);
    }

    public void setDriveService(Drive service) {
        driveService = service;
    }

    public Task<String> uploadAsync() {
        // The file is resolved on the calling thread but read by FileContent only when the
        // executor runs the upload.
        java.io.File databaseFile = ShowTrackerDatabase.getDatabaseFile();
        return Tasks.call(executor, () -> uploadBackup(databaseFile));
    }
}
