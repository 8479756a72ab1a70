/*
 * Callback that receives the HistoryActivity it is attached to.
 */
package history;

import com.allenix.showtracker2.features.history.HistoryActivity;

public interface HistoryListener {
    void onAttached(HistoryActivity activity);
}
