// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), the crash-report
// service, which can't be had here. It writes what it is given to the Android log, keeps the
// custom keys and the user id that a report carries, and prints each recorded exception with them
// to stdout, as the report that Crashlytics would send.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> keys = new TreeMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "Recorded exception", throwable);
        System.out.println("(crashlytics stand-in: recorded " + throwable + "; keys " + keys + "; user id " + userId + ")");
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.d(TAG, "Collection enabled: " + enabled);
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
        Log.d(TAG, key + " = " + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
        Log.d(TAG, "User id: " + identifier);
    }
}
