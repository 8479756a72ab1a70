package app.timeline;

/**
 * Injects the dependencies of {@link TimelineDialogFragment}; called from {@link HiltBaseFragment#injectOnce()}.
 */
public interface DialogInjector {
    /**
     * Called at most once per fragment instance, guarded by the injected flag.
     */
    void inject(TimelineDialogFragment timelineDialogFragment);

}
