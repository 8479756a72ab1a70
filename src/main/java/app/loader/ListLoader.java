/*
 * Loads a list in the background and caches the last result, so a restarted loader hands it back
 * at once and reloads only when content changed or nothing is cached. Every result goes through
 * setData, which stores it and forwards it only while started. Given a Uri, a ContentObserver on
 * that Uri and its descendants turns changes into reload calls.
 */
package app.loader;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.List;

public abstract class ListLoader<T> extends androidx.loader.content.AsyncTaskLoader<List<T>> {

    private List data;
    private Uri uri;
    /**
     * new Handler() binds to the constructing thread's Looper, so the loader must be created on a
     * thread that has one, and onChange runs on that thread.
     */
    private ContentObserver observer = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ListLoader.this.reload();
        }
    };

    protected ListLoader(Context context, Uri uri) {
        super(context);

        this.uri = uri;
    }

    /**
     * Data is always cached, but it is passed on to super.deliverResult only when isStarted() is true.
     */
    public void setData(List data) {
        this.data = data;

        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    public void reload() {
        // While started, onContentChanged starts a load at once; while stopped, it only flags the
        // change, and onStartLoading reads that flag through takeContentChanged.
        onContentChanged();
    }

    @Override
    public void deliverResult(List data) {
        this.setData((List) data);
    }

    @Override
    protected void onReset() {
        super.onReset();

        this.onStopLoading();

        if (this.data != null) {
            this.data = null;
        }

        // Once the observer is nulled, a later onStartLoading() no longer registers it.
        if (this.observer != null && this.uri != null) {
            getContext().getContentResolver().unregisterContentObserver(this.observer);
            this.observer = null;
        }
    }

    @Override
    protected void onStartLoading() {
        // Hand out cached data first, then load again if needed
        if (this.data != null) {
            this.setData(this.data);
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

    public ListLoader(Context context) {
        super(context);
    }
}
