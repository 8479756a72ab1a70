/*
 * Declares a single operation, inject, which receives the App instance to populate.
 */
package app.di;

import com.allenix.showtracker2.App;

public interface AppInjector {
  void inject(App app);
}
