package utils;

import app.airtime.DateConverter;

import java.time.LocalDateTime;
import java.util.function.Function;

/**
 * Turns an install time in epoch millis into a date time in the app zone.
 */
public final class InstallTimeToDate implements Function<Long, LocalDateTime> {

  @Override
  public LocalDateTime apply(Long millis) {
    return DateConverter.toLocalDateTimeFromMillis(millis);
  }

}
