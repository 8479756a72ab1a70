/*
 * Immutable value holder for session settings and cache metadata, any of which may be null.
 * Equality, hashing and the string form cover all five fields, so two instances built from the
 * same values compare equal and can serve as map keys.
 */
package sessionconfig;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class SessionConfigs {

  @Nullable
  private final Integer sessionRestartTimeout;

  @Nullable
  private final Double sessionSamplingRate;

  @Nullable
  private final Boolean sessionEnabled;

  @Nullable
  private final Integer cacheDuration;

  @Nullable
  private final Long cacheUpdatedTime;

  public SessionConfigs(@Nullable Boolean sessionEnabled, @Nullable Double sessionSamplingRate,
      @Nullable Integer sessionRestartTimeout, @Nullable Integer cacheDuration, @Nullable Long cacheUpdatedTime) {
    this.sessionEnabled = sessionEnabled;
    this.sessionSamplingRate = sessionSamplingRate;
    this.sessionRestartTimeout = sessionRestartTimeout;
    this.cacheDuration = cacheDuration;
    this.cacheUpdatedTime = cacheUpdatedTime;
  }

  @Nullable
  public final Integer getCacheDuration() {
    return cacheDuration;
  }

  @Nullable
  public final Long getCacheUpdatedTime() {
    return cacheUpdatedTime;
  }

  @Nullable
  public final Boolean isSessionEnabled() {
    return sessionEnabled;
  }

  @Nullable
  public final Integer getSessionRestartTimeout() {
    return sessionRestartTimeout;
  }

  @Nullable
  public final Double getSessionSamplingRate() {
    return sessionSamplingRate;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SessionConfigs)) {
      return false;
    }
    SessionConfigs that = (SessionConfigs) o;
    // Objects.equals treats two nulls as equal; for the Double field, Double.equals counts NaN
    // equal to NaN and 0.0 unequal to -0.0.
    return Objects.equals(sessionEnabled, that.sessionEnabled) && Objects.equals(
        sessionSamplingRate, that.sessionSamplingRate) && Objects.equals(
        sessionRestartTimeout, that.sessionRestartTimeout) && Objects.equals(cacheDuration,
        that.cacheDuration) && Objects.equals(cacheUpdatedTime, that.cacheUpdatedTime);
  }

  @Override
  public int hashCode() {
    // Folds the fields in order with multiplier 31, counting null as 0. All fields null gives 0.
    // With only sessionEnabled set to true, 1231 * 31 = 38161 is multiplied by 31 three more times
    // to reach 1,136,854,351.
    int result = (sessionEnabled == null ? 0 : sessionEnabled.hashCode()) * 31;
    result = (result + (sessionSamplingRate == null ? 0 : sessionSamplingRate.hashCode())) * 31;
    result = (result + (sessionRestartTimeout == null ? 0 : sessionRestartTimeout.hashCode())) * 31;
    result = (result + (cacheDuration == null ? 0 : cacheDuration.hashCode())) * 31;
    return result + (cacheUpdatedTime == null ? 0 : cacheUpdatedTime.hashCode());
  }

  @Override
  public String toString() {
    // Null fields print as the word null.
    return "SessionConfigs(sessionEnabled=" + sessionEnabled
        + ", sessionSamplingRate=" + sessionSamplingRate
        + ", sessionRestartTimeout=" + sessionRestartTimeout
        + ", cacheDuration=" + cacheDuration
        + ", cacheUpdatedTime=" + cacheUpdatedTime + ")";
  }
}
