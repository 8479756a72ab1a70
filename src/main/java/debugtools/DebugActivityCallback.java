/*
 * Callback interface that takes a DebugActivity and runs against that activity.
 */
package debugtools;

import com.allenix.showtracker2.features.debug.DebugActivity;

public interface DebugActivityCallback {
  void execute(DebugActivity debugActivity);
}
