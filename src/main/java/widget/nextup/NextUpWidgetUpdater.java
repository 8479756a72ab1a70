package widget.nextup;

import events.EpisodeWatchedEvent;
import events.ShowDeletedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import widgets.WidgetStore;
import widgets.WidgetType;

/**
 * Listens for events to update the Next Up widgets of the affected show.
 */
public class NextUpWidgetUpdater {
    WidgetStore store;
    WidgetPrefs prefs;

    /**
     * Registers itself with EventBus.getDefault() before store and prefs are set. Both stay null until
     * NextUpInjector fills them, so an event handled earlier throws NullPointerException.
     */
    public NextUpWidgetUpdater() {
        EventBus.getDefault().register(this);
    }

    /**
     * Only Next Up widgets whose stored show id equals showId match. Widgets with no stored id are
     * skipped. The Integer is unboxed, so the comparison is numeric.
     */
    private List<Integer> findWidgetIds(int showId) {
        int[] widgetIds = store.getWidgetIds(WidgetType.NEXT_UP);
        List<Integer> result = new ArrayList<>();
        for (int widgetId : widgetIds) {
            Optional<Integer> widgetShow = prefs.getShowId(widgetId);
            if (widgetShow.isPresent() && widgetShow.get() == showId) {
                result.add(widgetId);
            }
        }
        return result;
    }

    private void updateForShow(int showId) {
        List<Integer> affectedWidgets = findWidgetIds(showId);
        // Nothing is sent when no widget shows this show.
        if (!affectedWidgets.isEmpty()) {
            store.updateWidgets(WidgetType.NEXT_UP, affectedWidgets);
        }
    }

    @Subscribe
    public void onEpisodeWatched(EpisodeWatchedEvent e) {
        updateForShow(e.getShowId());
    }

    @Subscribe
    public void onShowDeleted(ShowDeletedEvent e) {
        updateForShow(e.getShowId());
    }
}
