/*
 * Connects ShowsFragment to a Hilt fragment component. The component manager is built lazily under
 * a lock, and the host context is wrapped on attach. Injection runs once from whichever onAttach
 * overload runs first. getContext, the layout inflater and the default ViewModel factory all
 * return wrapped forms, so views and ViewModels see the same component. injectOnce casts the
 * component to ShowsFragmentInjector and casts this fragment to ShowsFragment, so only that
 * subclass can be injected.
 */
package ui.shows;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class BaseHiltFragment extends Fragment
    implements GeneratedComponentManager<Object> {

  /**
   * Null until the first attach, when initContextWrapper builds it once from the fragment's own
   * context and keeps it.
   */
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the unlocked first check in getComponentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set to true before injecting and never cleared, so a second onAttach does not inject again.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Set together with the wrapper, and read later by getContext to decide what to return while
      // the fragment is detached.
      contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock, so two threads that both passed the outer check still
        // create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden in order to provide a custom component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private boolean contextChecked;

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((ShowsFragmentInjector) generatedComponent()).injectShowsFragment((ShowsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }


  @Override
  public Context getContext() {
    // When the fragment has no context of its own, this returns null, unless the fix flag read at
    // attach is set; in that case the wrapper from the earlier attach is returned.
    if (super.getContext() == null && !contextChecked) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {

    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a wrapped context, so views inflated by the fragment resolve
    // against the same component as the fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if the fragment is attached again to another activity, because the kept wrapper would
    // still point at the first one.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }
}
