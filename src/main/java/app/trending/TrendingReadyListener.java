/*
 * Single-method callback that is handed a TrendingActivity through onReady.
 */
package app.trending;

import com.allenix.showtracker2.features.trending.TrendingActivity;

public interface TrendingReadyListener {
    void onReady(TrendingActivity activity);
}
