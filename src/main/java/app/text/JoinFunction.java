/*
 * Adapts TextFormat.joinItems to a Function, so a stream collector can finish by joining a List
 * with the two stored separators.
 */
package app.text;

import java.util.List;
import java.util.function.Function;

public final class JoinFunction implements Function {
    public final String first, second;

    public JoinFunction(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        return TextFormat.joinItems(first, second, (List) obj);
    }
}
