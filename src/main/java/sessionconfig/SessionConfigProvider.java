/*
 * Contract for a source of session settings, each of them nullable so absent values stay
 * distinguishable; Defaults supplies a fetchSessionConfigs that ignores its arguments and returns
 * Empty.INSTANCE at once.
 */
package sessionconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import coroutine.CoroutineContinuation;
import lang.Empty;
import time.core.Duration;

public interface SessionConfigProvider {

  @Nullable Boolean isSessionEnabled();

  @Nullable Double getSamplingRate();

  @Nullable Duration getRestartTimeout();

  @NonNull Object fetchSessionConfigs(@NonNull CoroutineContinuation continuation);

  abstract class Defaults {

    public static Object fetchSessionConfigs(@NonNull SessionConfigProvider provider, @NonNull CoroutineContinuation continuation) {
      return Empty.INSTANCE;
    }
  }

}
