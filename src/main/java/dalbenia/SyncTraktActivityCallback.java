/*
 * Single-method hook that receives a SyncTraktActivity instance to inject into.
 */
package dalbenia;

import com.allenix.showtracker2.features.dalbenia.SyncTraktActivity;

public interface SyncTraktActivityCallback {
  void injectSyncTraktActivity(SyncTraktActivity syncTraktActivity);
}
