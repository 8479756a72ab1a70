/*
 * Loads the time of the latest Drive backup from BackupManager and turns it into a state plus
 * display text for one listener. A null time becomes NOT_EXIST with the localized none label, a
 * time becomes EXIST with a medium-style localized date and time, and a failed load becomes ERROR
 * with "-". Results arrive asynchronously on the task callbacks.
 */
package com.allenix.showtracker2.features.backup;

import android.content.Context;

import com.allenix.showtracker2.R;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import backup.BackupFileState;
import backup.BackupManager;

public class BackupStatusPresenter {

    /**
     * Medium localized style, so the output follows the device locale rather than a fixed pattern.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM);
    private final BackupManager lastBackupStore;
    private final Context context;

    private StatusListener listener;


    public BackupStatusPresenter(Context context, BackupManager lastBackupStore) {

        // Starts with a no-op listener so results that arrive before setListener do nothing
        // instead of throwing a NullPointerException.
        listener = (state, when) -> {
        };
        this.context = context;
        this.lastBackupStore = lastBackupStore;
    }

    private String formatDate(LocalDateTime dateTime) {
        return dateFormatter.format(dateTime);
    }

    private String getNoneLabel() {
        return context.getString(R.string.activity_backup_none);
    }

    private void onLoadError(Exception error) {
        showError();
    }

    private void showError() {
        listener.onStatusChanged(BackupFileState.ERROR, "-");
    }

    /**
     * A null time means the store found no backup, so the none label is shown instead of
     * formatting.
     */
    private void showLastBackup(LocalDateTime time) {
        if (time == null) {
            listener.onStatusChanged(BackupFileState.NOT_EXIST, getNoneLabel());
        } else {
            String when = formatDate(time);
            listener.onStatusChanged(BackupFileState.EXIST, when);
        }
    }

    /**
     * Each call starts a new fetch; several calls in a row can each deliver a callback, in the
     * order they finish.
     */
    public void loadLastBackup() {
        lastBackupStore.fetchBackupCreatedTime()
                .addOnSuccessListener(lt -> showLastBackup((LocalDateTime) lt))
                .addOnFailureListener(this::onLoadError);
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    interface StatusListener {
        void onStatusChanged(BackupFileState state, String lastSaved);
    }


}
