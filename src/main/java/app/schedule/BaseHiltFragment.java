/*
 * Gives a fragment Hilt injection. A component manager is created lazily on first use, and each
 * attach wraps the host context and injects the fragment once through the generated component.
 * getContext and the layout inflater both hand out that wrapper, so views and lookups made by the
 * fragment resolve through it. The attach callbacks run initializeComponentContext before
 * injectFragment, so the wrapper exists by the time injection happens.
 */
package app.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManagerHolder {

    /**
     * Guards injectFragment so that repeated attaches inject only the first time.
     */
    private boolean injected = false;

    /**
     * Built on the first attach and reused after that; null means the fragment has not been
     * attached yet.
     */
    private ContextWrapper contextWrapper;
    private boolean disableGetContext;

    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(
                super.getContext(),
                this
            );

            // Read once, together with the wrapper. getContext checks it to decide whether a
            // detached fragment still returns the wrapper.
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Uses double-checked locking. The volatile field lets later calls skip the lock, and the
     * second null check inside the lock stops two threads from each creating a manager.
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

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    
    /**
     * Injects this fragment once through the generated component.
     */
    protected void injectFragment() {
        if (!injected) {
            // The flag is set before the casts run, so if a cast throws, a later attach does not
            // try to inject again.
            injected = true;

            FragmentInjectable injectable = (FragmentInjectable)generatedComponent();
            // The generated component must implement FragmentInjectable, and UnsafeCasts.unsafeCast(this) must
            // yield an EpisodeListFragment. Otherwise the casts throw ClassCastException.
            injectable.inject((EpisodeListFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no base context and the flag off, this returns null, as a detached plain fragment
        // would. Otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        } else {
            initializeComponentContext();
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * We've been provided an Activity, not a context or fragment - we should setup the base context 
     * and inject the fragment.  
     *
     * @param activity Activity this fragment is being bound to.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws IllegalStateException when a wrapper already exists for a different activity, so
        // one instance cannot be bound to two activities.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initializeComponentContext();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initializeComponentContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper around itself, so views inflated for this fragment
        // see the fragment's wrapper context rather than the inflater's original context.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

}
