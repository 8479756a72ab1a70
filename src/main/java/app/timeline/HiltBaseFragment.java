/*
 * Supplies Hilt injection for TimelineDialogFragment: a lazily built FragmentComponentManager
 * provides the generated component, whose DialogInjector.inject receives this fragment. Each
 * onAttach overload first builds the component context wrapper from the base context and then
 * injects, while the injected flag keeps injection to one call. getContext and the layout inflater
 * hand out wrappers, so lookups go through the Hilt component, and the default ViewModel factory
 * is wrapped the same way.
 */
package app.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltBaseFragment extends BaseFragment
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked locking in componentManager reads a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Set before inject runs, so later onAttach calls from either overload skip injection.
     */
    private boolean injected = false;
    // Context wrapper used for Hilt injection, created lazily.
    private ContextWrapper componentContext;
    /**
     * Read from the Hilt flag when the wrapper is created; when true, getContext keeps returning
     * the wrapper even while the base context is null.
     */
    private boolean parentContextReady;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    private void initContextWrapper() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns null only while the base context is null and the flag is false; otherwise it builds
     * the wrapper if needed and returns the cached one.
     */
    @Override
    public Context getContext() {
        // Before the fragment is attached, return null instead of creating the context wrapper.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Return the manager for Hilt generated component.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Create the manager for Hilt generated component.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment's dependencies, at most once.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((DialogInjector) generatedComponent())
                    .inject(
                            (TimelineDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads build the wrapper before injecting, and whichever runs first performs the
        // injection.
        initContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned onto a wrapper around itself, so views inflated for this
        // fragment see the Hilt component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper left from an earlier attach must belong to this same activity; otherwise
        // checkState throws IllegalStateException, which is what a retained fragment reattached to
        // a new activity would trigger.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt"
                        + " Fragments should not be retained.");
        initContextWrapper();
        injectOnce();
    }
}
