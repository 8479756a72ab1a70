/*
 * Receives a map from show id to the watchlist that show should move to.
 */
package app.watchlist.ui;

import com.allenix.showtracker2.features.watchlist.Watchlist;

import java.util.Map;

public interface ChangeCallback {
    void onResult(Map<Integer, Watchlist> result);
}
