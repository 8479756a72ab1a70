/*
 * Forwards each entry of a RecyclerView into the idle state to onScrollIdle on the controller that
 * ScrollHost.getController returns for the stored host. Other states and per-frame scroll deltas
 * are ignored.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollIdleListener extends RecyclerView.OnScrollListener {
    final ScrollHost host;

    ScrollIdleListener(ScrollHost host) {
        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 0: the list has stopped scrolling
        if (newState == 0) {
            ScrollHost.getController(host).onScrollIdle();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }
}
