/*
 * Entry point that a generated component implements to inject an AppIntroActivity.
 */
package intro;

import com.allenix.showtracker2.features.intro.AppIntroActivity;

public interface AppIntroInjector {
  void inject(AppIntroActivity introActivity);
}
