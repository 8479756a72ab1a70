/*
 * Gives its fragment subclass Hilt injection. A lazily created FragmentComponentManager supplies
 * the generated component. The fragment's context and layout inflater are wrapped so that lookups
 * go through that component. Both onAttach overloads run the same context setup followed by a
 * one-time injection of TraktIntroFragment's members.
 */
package intro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base fragment that sets up the Hilt component context and injects {@link TraktIntroFragment} on attach.
 */
abstract class HiltFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean contextInitialized;
  /**
   * Set before the inject call, so injectOnce injects only on its first call even though both
   * onAttach overloads call it.
   */
  private boolean injected = false;
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManager;

  /**
   * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
   * and the lock makes createComponentManager run only once per fragment.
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
   * Creates the component manager. This method can be overridden to provide a custom
   * {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initContext() {
    if (contextWrapper == null) {
      // The wrapper is made on the first call that finds none, and later attaches reuse it.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When the Hilt flag disables the getContext fix, this is true and getContext keeps
      // returning the wrapper after super.getContext becomes null.
      contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  @Override
  public Context getContext() {
    // With no base context, before attach or after detach while the fix is active, this returns
    // null instead of building a wrapper around null.
    if (super.getContext() == null && !contextInitialized) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the fragment's members the first time it is called.
   */
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((TraktIntroFragmentInjector) generatedComponent()).inject(((TraktIntroFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  /**
   * Returns the generated Hilt component.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so that views inflated for this fragment see the
    // Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // A fragment attached again to a different activity would keep a wrapper around the old one,
    // so this check fails fast instead.
    dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContext();
    injectOnce();
  }
}
