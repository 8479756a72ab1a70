package dalbenia;

import syncstatus.SyncStatusStore;

import java.util.function.Function;

/**
 * Formats the last Trakt sync log entry for the crash log, in the same form as LogEntryToText.
 */
public final class SyncLogFormatter implements Function<SyncStatusStore.Entry, String> {

    @Override
    public String apply(SyncStatusStore.Entry entry) {
        return new LogEntryToText().apply(entry);
    }
}
