/*
 * Consumer that reverses, in place, any List it is given; other inputs fail the cast.
 */
package app.showdetail.seasons;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class ReverseListConsumer implements Consumer {
    @Override
    public final void accept(Object list) {
        Collections.reverse((List) list);
    }
}
