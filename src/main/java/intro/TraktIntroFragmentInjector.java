/*
 * Entry point the generated component implements. HiltFragment.injectOnce casts the component to
 * it to inject a TraktIntroFragment.
 */
package intro;

public interface TraktIntroFragmentInjector {
  void inject(TraktIntroFragment introActivity);
}
