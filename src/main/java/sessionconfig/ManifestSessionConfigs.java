/*
 * Reads session settings from the app's manifest meta-data bundle, which the constructor loads
 * once. Each getter returns null when its key is absent, so callers can tell an unset value from a
 * stored false or zero. fetchSessionConfigs does no work of its own and defers to the interface
 * default.
 */
package sessionconfig;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import coroutine.CoroutineContinuation;
import time.core.Duration;
import time.core.DurationKt;
import time.core.TimeUnit;

/**
 * Checks for sessions configuration in app manifest file.
 */
public final class ManifestSessionConfigs implements SessionConfigProvider {

  private static final String ENABLED_SETTINGS_KEY = "firebase_sessions_enabled";
  private static final String SAMPLE_RATE_SETTINGS_KEY = "firebase_sessions_sampling_rate";
  private static final String SESSION_RESTART_TIMEOUT_SETTINGS_KEY =
      "firebase_sessions_sessions_restart_timeout";

  private final Bundle metadata;

  public ManifestSessionConfigs(@NonNull Context context) {
    try {
      Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
          PackageManager.GET_META_DATA).metaData;
      // A manifest with no meta-data becomes an empty bundle, so every getter returns null instead
      // of throwing.
      this.metadata = meta == null ? Bundle.EMPTY : meta;
    } catch (NameNotFoundException e) {
      // A missing package escapes as the original NameNotFoundException without the constructor
      // declaring it.
      throw rethrow(e);
    }
  }

  @Nullable
  @Override
  public Boolean isSessionEnabled() {
    return metadata.containsKey(ENABLED_SETTINGS_KEY)
        ? metadata.getBoolean(ENABLED_SETTINGS_KEY) : null;
  }

  @Nullable
  @Override
  public Double getSamplingRate() {
    return metadata.containsKey(SAMPLE_RATE_SETTINGS_KEY)
        ? metadata.getDouble(SAMPLE_RATE_SETTINGS_KEY) : null;
  }

  @Nullable
  @Override
  public Duration getRestartTimeout() {
    return metadata.containsKey(SESSION_RESTART_TIMEOUT_SETTINGS_KEY)
        ? Duration.of(DurationKt.toDuration(metadata.getInt(SESSION_RESTART_TIMEOUT_SETTINGS_KEY), TimeUnit.SECONDS)) : null;
  }

  @NonNull
  @Override
  public Object fetchSessionConfigs(@NonNull CoroutineContinuation continuation) {
    return SessionConfigProvider.Defaults.fetchSessionConfigs(this, continuation);
  }

  // Propagates a checked exception unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Generics erase the cast, so the thrown object is unchanged; the RuntimeException return type
    // only lets callers write throw.
    throw (T) thrown;
  }

}
