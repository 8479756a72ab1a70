package batch;

import android.content.ContentProviderResult;

import java.util.Optional;

/**
 * Outcome of one batch applied by SyncBatchRunner: the per-operation results on success, or the
 * exception that stopped the batch. A new SyncResult (no batch run) holds neither.
 */
public class SyncResult {

    private final ContentProviderResult[] results;
    private final Exception exception;

    public SyncResult() {
        this(new ContentProviderResult[0], null);
    }

    SyncResult(ContentProviderResult[] results, Exception exception) {
        this.results = results;
        this.exception = exception;
    }

    static SyncResult success(ContentProviderResult[] results) {
        return new SyncResult(results, null);
    }

    static SyncResult failure(Exception exception) {
        return new SyncResult(new ContentProviderResult[0], exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Optional<Exception> getException() {
        return Optional.ofNullable(exception);
    }

    /**
     * True when the operation at this position of the batch reported a row count.
     */
    public boolean hasStatus(int index) {
        return index >= 0 && index < results.length && results[index].count != null;
    }

    /**
     * The row count of the operation at this position; check hasStatus first.
     */
    public int getStatus(int index) {
        return results[index].count;
    }
}
