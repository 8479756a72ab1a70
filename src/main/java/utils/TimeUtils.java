/*
 * Current Unix time in whole seconds, with the milliseconds truncated.
 */
package utils;

public abstract class TimeUtils {

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

}
