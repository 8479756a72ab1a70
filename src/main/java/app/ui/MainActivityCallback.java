/*
 * Single-method callback that is handed a MainActivity instance.
 */
package app.ui;

import com.allenix.showtracker2.activity.MainActivity;

public interface MainActivityCallback {

    void onMainReady(final MainActivity activity);
}
