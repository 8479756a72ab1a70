package formatting;

import app.airtime.DateConverter;

import java.time.LocalDateTime;
import java.util.function.Function;

/**
 * Formats a date time as text, e.g. "Mar 7, 2024 18:30".
 */
public final class DateToText implements Function<LocalDateTime, String> {

  @Override
  public String apply(LocalDateTime dateTime) {
    return DateConverter.formatDateTime(dateTime);
  }

}
