/*
 * Gives a BasePreferenceFragment subclass Hilt injection. On attach it wraps the host context once
 * and then injects this fragment through the component cast to DisplaySettingsVisitor, calling
 * visitDisplay a single time. getContext and the layout inflater both hand out contexts wrapped
 * for this fragment. The FragmentComponentManager is created lazily and is shared by every
 * component lookup.
 */
package app.settings;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// Hilt base that wraps the fragment context and injects the fragment once.
@SuppressWarnings("nullness")
abstract class DependencyPreferenceBase extends app.settings.BasePreferenceFragment implements GeneratedComponentManager {
    /**
     * Lets Hilt supply ViewModels for this fragment by wrapping the default factory.
     */
    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Created at most once through double-checked locking on componentLock; volatile makes the
     * finished object visible to all threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private android.content.ContextWrapper contextWrapper;

    /**
     * True when FragmentGetContextFix is disabled for this context, in which case getContext still
     * returns the wrapper once the fragment has detached.
     */
    private boolean contextInitialized;
    /**
     * Stays true for the instance's lifetime, so a later attach does not inject again.
     */
    private boolean injected = false;

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    protected void injectOnce() {
        if (!injected) {
            // A component that does not implement DisplaySettingsVisitor makes this cast throw
            // ClassCastException.
            injected = true;
            ((DisplaySettingsVisitor) generatedComponent()).visitDisplay(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @Nullable
    public android.content.Context getContext() {
        // Returns null only before any attach, or after detach when the flag is false.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper wrapper = contextWrapper;
        // A second attach is allowed only to the same activity the wrapper already points at;
        // otherwise IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContext();
        injectOnce();
    }

    /**
     * ensureContext and injectOnce are idempotent, so running both overloads in one attach has no
     * extra effect.
     */
    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    /**
     * Clones the inflater around a wrapped context so views inflated for this fragment resolve
     * through its component.
     */
    @Override
    public android.view.LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater
                .cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
