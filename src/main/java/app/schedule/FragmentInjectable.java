package app.schedule;

// Cast target for the generated component that injects EpisodeListFragment.
public interface FragmentInjectable {
    /**
     * Called at most once per fragment, guarded by the injected flag in BaseHiltFragment.
     */
    void inject(EpisodeListFragment instance);
}
