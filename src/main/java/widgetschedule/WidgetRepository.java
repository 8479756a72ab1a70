package widgetschedule;

import android.graphics.Bitmap;

import com.allenix.showtracker2.model.episode.Headered;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.ArrayList;
import java.util.List;

import app.airtime.CompactAirLabel;
import app.images.WidgetImageLoader;
import app.schedule.ScheduleProvider;
import app.schedule.ScheduleType;

/**
 * What the schedule widget's rows show: the recent or upcoming episodes of the main schedule,
 * the show posters and the short air-date labels. Called off the main thread by the list factory.
 */
public class WidgetRepository {
    private final ScheduleProvider scheduleProvider;
    private final WidgetImageLoader imageLoader;
    private final CompactAirLabel airLabel;

    public WidgetRepository(ScheduleProvider scheduleProvider, WidgetImageLoader imageLoader, CompactAirLabel airLabel) {
        this.scheduleProvider = scheduleProvider;
        this.imageLoader = imageLoader;
        this.airLabel = airLabel;
    }

    /**
     * The same episodes and order as the schedule tab, without the date headers.
     */
    public List<PrimaryEpisode> getEpisodes(ScheduleType type) {
        List<Headered> items = type == ScheduleType.RECENT
                ? scheduleProvider.getRecent(false)
                : scheduleProvider.getUpcoming(false);
        List<PrimaryEpisode> episodes = new ArrayList<>();
        for (Headered item : items) {
            if (item instanceof PrimaryEpisode) {
                episodes.add((PrimaryEpisode) item);
            }
        }
        return episodes;
    }

    /**
     * The show's poster, or null when it cannot be loaded.
     */
    public Bitmap getPoster(int showId) {
        return imageLoader.loadWidgetBitmap(showId);
    }

    public String getAirDateLabel(PrimaryEpisode episode) {
        return airLabel.formatCompactAirDate(episode.getFirstAired());
    }
}
