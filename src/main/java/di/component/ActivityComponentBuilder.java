/*
 * Binds an Activity, then build() creates the Hilt ActivityComponent for it.
 */
package di.component;

import android.app.Activity;

public interface ActivityComponentBuilder {
  ActivityComponentBuilder activity(Activity activity);

  dagger.hilt.android.components.ActivityComponent build();
}
