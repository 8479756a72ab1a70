/*
 * Supplies dependency injection for the next-up widget configuration activity through Hilt's
 * activity component machinery. The constructor registers a context-available listener, and that
 * listener calls inject exactly once per instance. inject takes the lazily created component,
 * casts it to ActivityCallback and injects this activity. onCreate then obtains the saved-state
 * holder and gives it ViewModel creation extras, and onDestroy clears that holder.
 * getDefaultViewModelProviderFactory wraps the superclass factory so that ViewModels can be built
 * through Hilt.
 */
package com.allenix.showtracker2.features.nextupwidget;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.UnsafeCasts;

import widget.nextup.ActivityCallback;
import widgets.WidgetBaseActivity;

abstract class WidgetNextUpActivityBase extends WidgetBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder
{
    private SavedStateHandleHolder componentManager;
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    private final Object lock = new Object();
    /**
     * This is a plain field because inject runs from the activity's lifecycle callbacks.
     */
    private boolean injected = false;

    WidgetNextUpActivityBase()
    {
        // The listener is registered in the constructor so that it is in place before the
        // activity's context becomes available during creation.
        registerContextListener();
    }

    private void registerContextListener()
    {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener()
        {
            @Override
            public void onContextAvailable(Context context)
            {
                WidgetNextUpActivityBase.this.inject();
            }
        });
    }

    private void injectIfNeeded()
    {
        // Only when the application provides the components
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // The holder is taken from the activity component manager, which is created on this
            // first call if it does not exist yet.
            componentManager = componentManager().getSavedStateHandleHolder();

            // An invalid holder receives the default creation extras so that a SavedStateHandle
            // can be built for injected ViewModels.
            if (componentManager.isInvalid()) {
                componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object generatedComponent()
    {
        return componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Uses the superclass factory as the fallback for ViewModels that Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager()
    {
        // Created lazily once, guarded by double-checked locking
        if (componentManagerInstance == null) {
            synchronized (lock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Subclasses can override this hook to supply a different component manager.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager()
    {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject()
    {
        if (!injected) {
            // The flag is set before injection runs, so later context callbacks do nothing.
            injected = true;
            ((ActivityCallback) generatedComponent()).inject((WidgetNextUpConfigurationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Field injection happens inside this call, when the context-available listener fires.
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @CallSuper
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // componentManager is only assigned when the application is a GeneratedComponentManager, so it may
        // still be null here.
        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
