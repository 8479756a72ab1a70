package app.nextup;

/**
 * Fragment injector listed on the fragment component. No fragment of the app is injected through
 * it, so it declares no injection method.
 */
public interface NextUpFragmentListener {
}
