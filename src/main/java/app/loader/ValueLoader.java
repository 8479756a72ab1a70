/*
 * Loads a single value of type T in the background and caches it: deliverResult stores every value
 * but forwards it only while started, and onStartLoading replays the cache, registers the Uri
 * observer and forces a load when a change was flagged or nothing is cached. onReset cancels,
 * clears the cache and unregisters.
 */
package app.loader;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public abstract class ValueLoader<T> extends androidx.loader.content.AsyncTaskLoader<T> {

    private T data;
    private Uri uri;
    private ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ValueLoader.this.reload();
        }
    };

    protected ValueLoader(Context context, Uri uri) {
        super(context);

        this.uri = uri;
    }

    public void reload() {
        // A load starts at once if the loader is started; otherwise the change is only flagged for
        // the next onStartLoading.
        onContentChanged();
    }

    /**
     * The value is always cached, but it is passed on to super.deliverResult only when isStarted() is true.
     */
    @Override
    public void deliverResult(T data) {
        this.data = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Cancels any load still running before the cache is cleared.
        this.onStopLoading();

        if (this.data != null) {
            this.data = null;
        }

        // Once the observer is nulled, a later onStartLoading() skips registration.
        if (this.observer != null && this.uri != null) {
            getContext().getContentResolver().unregisterContentObserver(this.observer);
            this.observer = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Hand out cached data first, then load again if needed
        if (this.data != null) {
            this.deliverResult(this.data);
        }

        if (this.observer != null && this.uri != null) {
            getContext().getContentResolver().registerContentObserver(this.uri, true, this.observer);
        }

        if (takeContentChanged() || this.data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    /**
     * Leaves uri null, so the observer is never registered and loads come only from reload calls
     * or an empty cache.
     */
    public ValueLoader(Context context) {
        super(context);
    }
}
