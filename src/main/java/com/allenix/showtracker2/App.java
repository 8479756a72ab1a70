package com.allenix.showtracker2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.WorkerFactory;

import app.di.AppComponents;
import app.di.AppInjector;
import app.settings.AppPreferences;
import app.support.CustomUncaughtExceptionHandler;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import utils.ApiKeysInitializer;
import utils.CrashReporter;

import widget.nextup.NextUpWidgetUpdater;

/**
 * The application object and the root of dependency injection: it holds the singleton component,
 * which every screen's generated base class reaches through {@link #generatedComponent()}, and gives
 * WorkManager a factory that builds the app's workers with their constructor arguments.
 */
public class App extends Application implements GeneratedComponentManagerHolder, Configuration.Provider {

    /** Log tag of the app. */
    public static final String appName = "ShowTracker";
    /** Log tag of the Trakt sync work. */
    public static final String syncWorkName = "TraktSync";
    /** Log tag of billing and other plain events. */
    public static final String TAG = "ShowTrackerApp";
    /** Log tag of the crash reporter. */
    public static final String crashlyticsTag = "ShowTrackerCrash";

    private static App instance;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponents.Singleton(this));

    CrashReporter crashReporter;
    ApiKeysInitializer apiKeysInitializer;
    AppPreferences preferences;
    NextUpWidgetUpdater nextUpWidgetUpdater;
    WorkerFactory workerFactory;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        instance = this;
        ((AppInjector) generatedComponent()).inject(this);
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler(
                Thread.getDefaultUncaughtExceptionHandler(), crashReporter));
        apiKeysInitializer.initApiKeys();
        preferences.getThemeSelection().applyNightMode();
    }

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }

    /** Setters used by the singleton component's member injection. */
    public static void injectFields(App app, CrashReporter crashReporter, ApiKeysInitializer apiKeysInitializer,
                                    AppPreferences preferences, NextUpWidgetUpdater nextUpWidgetUpdater,
                                    WorkerFactory workerFactory) {
        app.crashReporter = crashReporter;
        app.apiKeysInitializer = apiKeysInitializer;
        app.preferences = preferences;
        app.nextUpWidgetUpdater = nextUpWidgetUpdater;
        app.workerFactory = workerFactory;
    }
}
