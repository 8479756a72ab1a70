package dalbenia;

import app.airtime.DateConverter;

import syncstatus.SyncStatusStore;

import java.util.function.Function;

/**
 * Formats a sync log entry as one line of text, e.g. "Mar 7, 2024 18:30 ERROR: timeout" or
 * "Mar 7, 2024 12:00 SUCCESS".
 */
public final class LogEntryToText implements Function<SyncStatusStore.Entry, String> {

    @Override
    public String apply(SyncStatusStore.Entry entry) {
        String date = entry.getDate() == null ? "-" : DateConverter.formatDateTime(entry.getDate());
        String text = date + " " + entry.getState();
        return entry.getMessage() == null ? text : text + ": " + entry.getMessage();
    }
}
