/*
 * The component type HiltFragmentBase.inject casts to when injecting the fragment.
 */
package app.showcontent;

public interface ShowContentFragmentHost {

    void injectFragment(ShowContentFragment fragment);

}
