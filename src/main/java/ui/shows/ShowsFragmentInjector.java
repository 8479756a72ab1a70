/*
 * Implemented by the component that BaseHiltFragment.injectOnce casts to and calls at most once
 * per fragment instance.
 */
package ui.shows;

public interface ShowsFragmentInjector {
  void injectShowsFragment(ShowsFragment showsFragment);
}
