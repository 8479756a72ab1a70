/*
 * Wraps a Boolean, Number or String JSON value and converts it on request. Strings are exposed as
 * numbers through StringNumber, and each getAs method parses the string form when the value is not
 * already of the asked type. Equality compares integral numbers by long value and other numbers by
 * double value, so Integer 1 and Long 1L are equal.
 */
package json.tree;

import java.math.BigInteger;

import json.internal.Preconditions;
import json.internal.StringNumber;

public final class JsonPrimitive extends JsonElement {
    private final Object value;

    public JsonPrimitive(Boolean bool) {
        this.value = Preconditions.checkNotNull(bool);
    }

    /**
     * BigInteger, Long, Integer, Short and Byte count as integral; other Number types such as
     * Double or BigDecimal do not, and so compare by double.
     */
    private static boolean isIntegral(JsonPrimitive primitive) {
        boolean z = true;
        if (!(primitive.value instanceof Number)) {
            return false;
        }
        Number number = (Number) primitive.value;
        if (!(number instanceof BigInteger) && !(number instanceof Long) && !(number instanceof Integer) && !(number instanceof Short) && !(number instanceof Byte)) {
            z = false;
        }
        return z;
    }

    public double getAsDouble() {
        return isNumber() ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public long getAsLong() {
        return isNumber() ? getAsNumber().longValue() : Long.parseLong(getAsString());
    }

    /**
     * A String value is wrapped in StringNumber rather than parsed here; a Boolean value fails the
     * Number cast with ClassCastException.
     */
    public Number getAsNumber() {
        Object obj = this.value;
        return obj instanceof String ? new StringNumber((String) obj) : (Number) obj;
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    @Override
    public boolean getAsBoolean() {
        // Non-boolean values go through Boolean.parseBoolean on their string form, so "TRUE" gives
        // true and the number 1 gives false.
        return isBoolean() ? ((Boolean) this.value).booleanValue() : Boolean.parseBoolean(getAsString());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> jsonPrimitive = o.getClass();
            Class<?> cls = JsonPrimitive.class;
            if (cls == jsonPrimitive) {
                JsonPrimitive other = (JsonPrimitive) o;
                if (this.value == null) {
                    return other.value == null;
                }
                // Integer 1 and Long 1L both take this long path and are equal. Two NaN doubles
                // are equal through the explicit isNaN check, which == alone would reject.
                if (isIntegral(this) && isIntegral(other)) {
                    return getAsNumber().longValue() == other.getAsNumber().longValue();
                }
                Object obj = this.value;
                if ((obj instanceof Number) && (other.value instanceof Number)) {
                    double a2 = getAsNumber().doubleValue();
                    double b = other.getAsNumber().doubleValue();
                    return a2 == b || (Double.isNaN(a2) && Double.isNaN(b));
                }
                // Remaining cases compare the raw values, so the string "1" never equals the
                // number 1.
                return obj.equals(other.value);
            }
            return false;
        }
        return false;
    }

    @Override
    public int getAsInt() {
        return isNumber() ? getAsNumber().intValue() : Integer.parseInt(getAsString());
    }

    /**
     * For integral values the long is folded by xoring its high and low 32 bits; for example 1L
     * gives 1, so Integer 1 and Long 1 hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        if (this.value == null) {
            return 31;
        }
        if (isIntegral(this)) {
            long value = getAsNumber().longValue();
            return (int) ((value >>> 32) ^ value);
        }
        Object obj = this.value;
        if (obj instanceof Number) {
            long value2 = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) ((value2 >>> 32) ^ value2);
        }
        return obj.hashCode();
    }

    @Override
    public String getAsString() {
        return isNumber() ? getAsNumber().toString() : isBoolean() ? ((Boolean) this.value).toString() : (String) this.value;
    }

    public JsonPrimitive(Number number) {
        this.value = Preconditions.checkNotNull(number);
    }

    public JsonPrimitive(String string) {
        this.value = Preconditions.checkNotNull(string);
    }
}
