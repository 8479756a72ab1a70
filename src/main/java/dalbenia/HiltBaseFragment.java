/*
 * Base fragment that wires a Hilt-generated component into the fragment lifecycle. On attach it
 * wraps the host context, then injects once by casting the generated component to
 * DalbeNiaFragmentComponent and configuring it with this fragment. The component manager is
 * created lazily under double-checked locking. getContext and the layout inflater hand out context
 * wrappers tied to that manager. View models get Hilt's fragment factory layered over the default
 * one.
 */
package dalbenia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Guards only the lazy creation of componentManager in getComponentManager.
   */
  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;
  /**
   * Set from the fix flag; when true, getContext keeps returning the wrapper after
   * super.getContext() turns null.
   */
  private boolean contextInitialized;
  private boolean injected = false;
  /**
   * volatile so the unlocked first check sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;


  private void initializeContext() {
    // Builds the wrapper once; later attaches reuse it even if the base context changed.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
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

  protected void injectIfNeeded() {
    // The flag is set before configure runs, so injection is attempted only once even if configure
    // throws.
    if (!injected) {
      injected = true;
      ((DalbeNiaFragmentComponent) generatedComponent())
                  .configure((DalbeNiaFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Nullable
  @Override
  public Context getContext() {
    // With the fix enabled and no host yet, this behaves like a plain fragment and returns null.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this fragment's inflater get a context wrapped with this fragment's
    // component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this) );
  }
  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeContext();
    injectIfNeeded();
  }
}
