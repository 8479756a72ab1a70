package utils;

import com.allenix.showtracker2.App;

import s1.b_2;

public class ApiKeysInitializer {

    private final CrashReporter crashReporter;


    public ApiKeysInitializer(CrashReporter crashReporter) {
        this.crashReporter = crashReporter;
    }

    public void initApiKeys() {
        try {
            b_2.a(App.getAppContext(), "api-keys");
        } catch (Throwable t) {
            crashReporter.recordException(t);
        }
    }
}
