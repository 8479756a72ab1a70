/*
 * Hashes a value array, times 31, plus the class hash, wrapping on overflow.
 */
package history;

import java.util.Arrays;

public abstract class HashUtil {
    public static int hashOf(Class cls, Object[] values) {
        return Arrays.hashCode(values) * 31 + cls.hashCode();
    }
}
