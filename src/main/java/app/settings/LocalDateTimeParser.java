package app.settings;

import java.time.LocalDateTime;
import java.util.function.Function;

/**
 * A raw Function for Optional.map(). Each value must be the String that LocalDateTime.toString()
 * wrote and is parsed back to a LocalDateTime.
 */
public final class LocalDateTimeParser implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return LocalDateTime.parse((String) obj);
    }
}
