package app.loader;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import java.util.List;

/**
 * List loader that caches its last result and, when given a uri, reloads on content changes.
 */
public abstract class ListLoader extends t0.a_2 {

    private List data;
    private Uri uri;
    /**
     * new Handler() binds to the constructing thread's Looper, so onChange and reload run there.
     * The loader must be built on a Looper thread.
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
     * Data is always cached, but it is passed on to super.f only when k() is true.
     */
    public void setData(List data) {
        this.data = data;

        if (k()) {
            super.f(data);
        }
    }

    public void reload() {
        n();
    }

    @Override
    public void f(Object data) {
        this.setData((List) data);
    }

    @Override
    protected void p() {
        super.p();

        this.r();

        if (this.data != null) {
            this.data = null;
        }

        // Once the observer is nulled, a later q() no longer registers it.
        if (this.observer != null && this.uri != null) {
            i().getContentResolver().unregisterContentObserver(this.observer);
            this.observer = null;
        }
    }

    @Override
    protected void q() {
        // Hand out cached data first, then load again if needed
        if (this.data != null) {
            this.setData(this.data);
        }

        if (this.observer != null && this.uri != null) {
            // Passing true also reports changes to descendant uris.
            i().getContentResolver().registerContentObserver(this.uri, true, this.observer);
        }

        if (x() || this.data == null) {
            h();
        }
    }

    @Override
    protected void r() {
        b();
    }

    /**
     * Without a uri, no observer is ever registered.
     */
    public ListLoader(Context context) {
        super(context);
    }
}
