package com.allenix.showtracker2.features.externalsearch;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base class that injects SearchActivity's fields through the component manager. The activity's
 * injected fields are usable only after the context-available listener has run.
 */
abstract class BaseSearchActivity extends AppCompatActivity implements ec.c_2 {
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Volatile so the double-checked creation in getComponentManager never exposes a half-built
     * manager to another thread.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private SavedStateHandleHolder viewModelManager;

    BaseSearchActivity() {
        // Registered in the constructor so injection is hooked up before onCreate.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new b.b_2() {
            @Override
            public void a(@NonNull Context context) {
                injectIfNeeded();
            }
        });
    }

    private void initViewModelIfNeeded() {
        if (getApplication() instanceof ec.b_2) {
            SavedStateHandleHolder manager = getComponentManager().b();
            this.viewModelManager = manager;

            if (viewModelManager.b()) {
                viewModelManager.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    protected void injectIfNeeded() {
        // The flag limits injection to one run per instance.
        if (!injected) {
            injected = true;
            // The object from g() must implement SearchActivityInjector, or this cast throws
            // ClassCastException.
            SearchActivityInjector componentCallback = ((SearchActivityInjector) g());
            componentCallback.injectSearchActivity((SearchActivity) ec.e_2.a(this));
        }
    }


    @Override
    public final Object g() {
        return getComponentManager().g();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return cc.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which has already triggered injection.
        initViewModelIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewModelManager stays null when initViewModelIfNeeded skipped its branch, hence the
        // check.
        if (viewModelManager != null) {
            viewModelManager.a();
        }
    }
}
