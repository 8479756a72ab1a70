/*
 * Carries the show id and title from the moment a fetch is queued. When the work result arrives as
 * an untyped value, it is cast to WorkInfo and handed with the id and title to ShowAdder's success
 * path.
 */
package app.search;

import androidx.work.WorkInfo;

import java.util.function.Consumer;

public final class AddShowConsumer implements Consumer {
    public final ShowAdder adder;
    public final String title;
    public final int showId;

    public AddShowConsumer(
            ShowAdder showAdder,
            int showId,
            String title
    ) {
        this.adder = showAdder;
        this.showId = showId;
        this.title = title;
    }

    @Override
    public final void accept(Object resultObject) {
        var result = (WorkInfo) resultObject;
        ShowAdder.handleAdded(adder, showId, title, result);
    }
}
