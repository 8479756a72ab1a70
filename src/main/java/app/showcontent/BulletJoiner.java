/*
 * Wraps ShowContent.join as an untyped binary operator, so a stream of genre strings can reduce
 * into one bullet-separated string.
 */
package app.showcontent;

import java.util.function.BinaryOperator;

public final class BulletJoiner implements BinaryOperator {
    @Override
    public final Object apply(Object a, Object b) {
        return ShowContent.join((String) a, (String) b);
    }
}
