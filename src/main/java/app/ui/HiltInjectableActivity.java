package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import b.b_2;
import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.h_2;
import ec.c_2;

/**
 * Builds its component manager lazily and leaves the context-available step to subclasses through
 * onContextAvailable.
 */
abstract class HiltInjectableActivity extends AppCompatActivity implements c_2 {

    private final Object componentLock;
    private h_2 activityComponentManager;
    private volatile a_2 componentManagerCache;
    private boolean injected;

    HiltInjectableActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Added in the constructor so the listener exists before the context becomes available.
        this.registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void a(final Context context) {
                HiltInjectableActivity.this.onContextAvailable();
            }
        });
    }

    private void injectHiltIfNeeded() {
        // The field is assigned only when the application check passes; onDestroy tests it for
        // null.
        if (this.getApplication() instanceof ec.b_2
                && (this.activityComponentManager = this.getComponentManager().b()).b()) {
            this.activityComponentManager.c(this.getDefaultViewModelCreationExtras());
        }
    }

    // Created lazily with double-checked locking
    public final a_2 getComponentManager() {
        // The volatile field lets this unlocked read see a fully built manager.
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
     * Overridable; getComponentManager calls it at most once per instance.
     */
    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object g() {
        return this.getComponentManager().g();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectHiltIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.activityComponentManager != null) {
            this.activityComponentManager.a();
        }
    }

    protected abstract void onContextAvailable();
}
