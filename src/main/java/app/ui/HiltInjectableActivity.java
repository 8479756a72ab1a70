/*
 * Hilt base for activities: it builds an ActivityComponentManager on first demand and exposes its
 * generated component and a Hilt view-model factory. The constructor registers a context-available
 * listener that forwards to the abstract onContextAvailable. onCreate fetches the
 * SavedStateHandleHolder and, when it is invalid, gives it the default view-model creation extras;
 * onDestroy clears that holder.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class HiltInjectableActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    private final Object componentLock;
    private SavedStateHandleHolder activityComponentManager;
    /**
     * Volatile so a thread passing the unlocked null check sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManagerCache;
    private boolean injected;

    HiltInjectableActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so the callback is in place before the activity's context
        // becomes available.
        this.registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(final Context context) {
                HiltInjectableActivity.this.onContextAvailable();
            }
        });
    }

    private void injectHiltIfNeeded() {
        // The holder is fetched only when the Application is a Hilt GeneratedComponentManager;
        // otherwise activityComponentManager stays null and onDestroy skips clearing it.
        if (this.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager
                && (this.activityComponentManager = this.componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.activityComponentManager.setExtras(this.getDefaultViewModelCreationExtras());
        }
    }

    // Created lazily with double-checked locking
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = this.createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    /**
     * Overridable; componentManager calls it at most once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the superclass factory and becomes this activity's
        // default view-model factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectHiltIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate never fetched a holder, so only a fetched holder is cleared.
        if (this.activityComponentManager != null) {
            this.activityComponentManager.clear();
        }
    }

    /**
     * Run from the listener registered in the constructor when the context becomes available.
     */
    protected abstract void onContextAvailable();
}
