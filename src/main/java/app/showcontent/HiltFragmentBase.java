/*
 * Gives a fragment a Hilt component that is built on first use, and injects the fragment at most
 * once when it attaches. The component manager is created behind a lock. The context wrapper is
 * created on the first attach or getContext call. inject casts the generated component to
 * ShowContentFragmentHost and hands it this fragment. Layout inflaters and the default view model
 * factory also go through Hilt's wrapper and fragment factory, so views and view models created
 * here see the same component.
 */
package app.showcontent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base fragment that creates the Hilt component lazily and injects the
 * show content fragment once it is attached.
 */
abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked lock in getComponentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private ContextWrapper componentContext;
    /**
     * True when the get-context fix flag is disabled; getContext then keeps returning the wrapper
     * even after the fragment is detached.
     */
    private boolean hasRetainedContext;
    /**
     * Guards against injecting twice, since both onAttach overloads call inject.
     */
    private boolean injected = false;

    private void initContext() {
        // Only the first call builds the wrapper, so a later attach to a different activity would
        // keep the old one; onAttach(Activity) checks for that.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasRetainedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two racing threads from both creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injecting, so a re-entrant call cannot inject again.
        if (!injected) {
            injected = true;
            ((ShowContentFragmentHost) generatedComponent())
                    .injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public Context getContext() {
        // Behaves like a plain fragment and returns null once detached, unless the
        // retained-context flag is set.
        if (super.getContext() == null && !hasRetainedContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(      this,      super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Fails when this fragment is re-attached to an activity other than the one its existing
        // wrapper was made for.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
