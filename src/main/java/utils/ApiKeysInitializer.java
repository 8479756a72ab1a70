/*
 * Loads the native library named api-keys through ReLinker. Any Throwable, link errors included,
 * is recorded with CrashReporter instead of propagating.
 */
package utils;

import com.allenix.showtracker2.App;

import com.getkeepsafe.relinker.ReLinker;

public class ApiKeysInitializer {

    private final CrashReporter crashReporter;


    public ApiKeysInitializer(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    public void initApiKeys() {
        try {
            ReLinker.loadLibrary(App.getAppContext(), "api-keys");
        } catch (Throwable t) {
            crashReporter.recordException(t);
        }
    }
}
