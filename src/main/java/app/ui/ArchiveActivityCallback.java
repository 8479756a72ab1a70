/*
 * Single-method callback that is handed an ArchiveActivity instance.
 */
package app.ui;

import com.allenix.showtracker2.activity.ArchiveActivity;

public interface ArchiveActivityCallback {

    void onArchiveReady(final ArchiveActivity activity);
}
