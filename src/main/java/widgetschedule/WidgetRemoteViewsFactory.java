/*
 * Rows are built from an episode list that only onDataSetChanged fills, by asking the repository
 * for the tab fixed at construction. getCount, getViewAt and getItemId all read that same list, so
 * positions and ids stay consistent between two data-set changes. Theme and transparency are also
 * fixed per factory, so every row shares one layout and one background alpha. Each row carries a
 * fill-in intent with the show id, season and episode number, which the host merges into the
 * list's template intent when the card is tapped.
 */
package widgetschedule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.ArrayList;
import java.util.List;

import app.schedule.ScheduleType;
import app.text.TextFormat;
import ui.theme.ThemeMode;

/**
 * Rows of the schedule widget's list: one card per recent or upcoming episode. Tapping a card
 * fills the list's template intent with the episode, which opens it in ShowContentActivity.
 */
public class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private final Context context;
    private final ScheduleType scheduleType;
    private final ThemeMode themeMode;
    private final int transparency;
    private final WidgetRepository repository;
    /**
     * Starts empty, so getCount is 0 until the first onDataSetChanged. The list is only ever
     * replaced whole, never changed in place.
     */
    private List<PrimaryEpisode> episodes = new ArrayList<>();

    public WidgetRemoteViewsFactory(Context context, ScheduleType scheduleType, ThemeMode themeMode, int transparency, WidgetRepository repository) {
        this.context = context;
        this.scheduleType = scheduleType;
        this.themeMode = themeMode;
        this.transparency = transparency;
        this.repository = repository;
    }

    /**
     * Same choice as the widget's own layout: ON gives the dark card, OFF the light one, and any
     * other mode the default card.
     */
    private int rowLayout() {
        int layout = R.layout.card_widget_schedule;
        if (themeMode == ThemeMode.ON) {
            layout = R.layout.card_widget_schedule_dark;
        } else if (themeMode == ThemeMode.OFF) {
            layout = R.layout.card_widget_schedule_light;
        }
        return layout;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Runs off the main thread, so the episodes are queried here.
     */
    @Override
    public void onDataSetChanged() {
        episodes = repository.getEpisodes(scheduleType);
    }

    @Override
    public void onDestroy() {
        // An empty list rather than null, so a late getCount still answers 0 instead of throwing.
        episodes = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return episodes.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        PrimaryEpisode episode = episodes.get(position);
        RemoteViews views = new RemoteViews(context.getPackageName(), rowLayout());

        // Worked example: transparency 40 gives 40 / 100f * 255 = 102.0, cast to 102; 100 gives
        // 255, fully opaque. The cast truncates rather than rounds.
        views.setInt(R.id.card_background, "setImageAlpha", (int) (transparency / 100f * 255));
        views.setTextViewText(R.id.card_widget_schedule_title, episode.getTitleFormatted());
        views.setTextViewText(R.id.card_widget_schedule_episode, TextFormat.formatEpisode(episode));
        views.setTextViewText(R.id.card_widget_schedule_air_date, repository.getAirDateLabel(episode));
        // A null poster leaves whatever image the row layout already has.
        Bitmap poster = repository.getPoster(episode.getShowId());
        if (poster != null) {
            views.setImageViewBitmap(R.id.card_widget_schedule_poster, poster);
        }

        // The same extras as ShowContentIntentFactory.intentForEpisode.
        Intent fillInIntent = new Intent();
        fillInIntent.putExtra("showId", episode.getShowId());
        fillInIntent.putExtra("season", episode.getSeasonNumber());
        fillInIntent.putExtra("episode", episode.getEpisodeNumber());
        views.setOnClickFillInIntent(R.id.card, fillInIntent);
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // One type is enough because rowLayout depends only on the theme, which is fixed for the
        // factory's lifetime.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Position must be inside the current list; ids come from the episode, which is why
        // hasStableIds can return true.
        return episodes.get(position).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
