/*
 * Draws the next-up home-screen widget, which shows one show's next episode, and handles the
 * widget's "watched" tap. updateWidget reads the show id and theme saved for the widget. For a
 * tracked show it fills one of three card states. With no next episode the card shows a finished
 * state. An episode that has not aired yet shows its air date, and an aired episode shows its
 * overview and a watched eye. An untracked show gets a deleted-show layout instead. The eye sends
 * a broadcast back to this provider, and onReceive schedules marking that episode watched.
 * onDeleted drops the saved settings of each removed widget.
 */
package com.allenix.showtracker2.features.nextupwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.Show;

import javax.inject.Inject;

import app.airtime.AirDateFormatter;
import app.airtime.DateClock;
import app.airtime.LabelStyle;
import services.ShowDataWriter;
import app.images.WidgetImageLoader;
import widget.nextup.NextUpRemoteViews;
import widget.nextup.ShowDeletedRemoteViews;
import widget.nextup.WidgetPrefs;
import options.WatchedFlag;
import app.settings.AppPreferences;
import app.showcontent.ShowContentIntentFactory;
import app.text.TextFormat;
import ui.theme.ThemeMode;
import app.titles.TitleCleaner;
import intents.PendingIntentFlags;
import widgets.WidgetRequestCodes;

import java.time.LocalDate;
import java.time.LocalDateTime;

public class WidgetNextUpProvider extends WidgetNextUpReceiverBase
{
    @Inject
    ShowDataWriter showRepository;
    @Inject
    AirDateFormatter dateFormatter;
    @Inject
    TitleCleaner titleFormatter;
    @Inject
    WidgetImageLoader posterLoader;
    @Inject
    WidgetPrefs widgetStore;
    @Inject
    AppPreferences settings;
    @Inject
    DateClock dateProvider;
    @Inject
    ShowContentIntentFactory intentFactory;

    private PendingIntent createContentIntent(Context context, int widgetId, int showId, PrimaryEpisode episode)
    {
        // A finished show has no next episode, so tapping the card opens the show; otherwise the
        // tap opens the episode.
        Intent intent = episode == null ? intentFactory.intentForShow(showId) : intentFactory.intentForEpisode(episode);

        // The request code is derived from the widget id, because PendingIntent matching ignores
        // extras, and a shared code would let widgets overwrite each other's tap targets.
        return PendingIntent.getActivity(context,
                                         WidgetRequestCodes.cardRequestCode(widgetId),
                                         intent,
                                         PendingIntentFlags.flags());
    }

    private PendingIntent createWatchedIntent(Context context, int widgetId, PrimaryEpisode episode)
    {
        // An explicit intent for this provider class routes the eye tap back into this class's
        // onReceive.
        Intent intent = createWidgetIntent(context);
        intent.setAction("ACTION_WATCHED_EPISODE");
        intent.putExtra("SHOW_ID", episode.getShowId());
        intent.putExtra("EPISODE_ID", episode.getId());
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        // The watched request code is separate from the card code, so the two pending intents of
        // one widget do not collide.
        return PendingIntent.getBroadcast(context,
                                          WidgetRequestCodes.watchedRequestCode(widgetId),
                                          intent,
                                          PendingIntentFlags.flags());
    }

    private boolean isUpcoming(PrimaryEpisode episode)
    {
        LocalDate today = dateProvider.today();
        LocalDate episodeAirDate = episode.getFirstAiredDate();

        // A missing air date counts as upcoming, and an air date equal to today counts as aired.
        // For example, an episode airing today gets the overview and the eye, while one airing
        // tomorrow gets its air date.
        return episodeAirDate == null || episodeAirDate.isAfter(today);
    }

    /**
     * Series name with status "Finished", no second status and no watched eye
     * @param remoteViews RemoteViews to be set
     * @param widgetId Widget ID
     * @param show Show to be displayed
     */
    private void showFinishedView(NextUpRemoteViews remoteViews, int widgetId, Show show)
    {
        remoteViews.setScheduleTitle(titleFormatter.cleanTitle(show.getSeriesName()));
        remoteViews.setStatus("Finished");
        remoteViews.setSecondStatus("");
        remoteViews.hideWatchedEye();
        posterLoader.setWidgetImage(remoteViews, R.id.card_widget_schedule_poster, widgetId, show.getId());
    }

    /**
     * Episode's title and number followed by
     * its air date if the episode is upcoming,
     * or its overview and a watched eye if the episode has aired.
     *
     * @param remoteViews RemoteViews to be set
     * @param widgetId Widget ID
     * @param episode Episode to be displayed
     */
    private void showEpisodeView(Context context, NextUpRemoteViews remoteViews, int widgetId, PrimaryEpisode episode, ThemeMode theme)
    {
        posterLoader.setWidgetImage(remoteViews, R.id.card_widget_schedule_poster, widgetId, episode.getShowId());
        // The title falls back through TextFormat.orToBeAnnounced when the formatted episode title
        // is missing.
        remoteViews.setScheduleTitle(TextFormat.orToBeAnnounced(episode.getTitleFormatted()));
        remoteViews.setStatus(TextFormat.formatEpisode(episode));

        if (isUpcoming(episode)) {
            remoteViews.setSecondStatus(dateFormatter.formatAirDateStyled(episode.getFirstAired(), LabelStyle.SHORT));
            remoteViews.hideWatchedEye();
            // An episode that has not aired has no watched action, so the eye's click intent is
            // set to null.
            remoteViews.setEyeClickIntent(null);
        }
        else {
            remoteViews.setSecondStatus(titleFormatter.cleanTitle(episode.getOverview()));
            remoteViews.showWatchedEye(context, theme);
            // Only aired episodes can be marked watched from the widget.
            remoteViews.setEyeClickIntent(createWatchedIntent(context, widgetId, episode));
        }
    }

    @Override
    protected void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId)
    {
        // Falls back to -1 when no show is saved for this widget, and isShowTracked then decides
        // which layout is drawn.
        int showId = widgetStore.getShowId(widgetId).orElse(-1);
        ThemeMode darkMode = widgetStore.getDarkMode(widgetId);
        if(showRepository.isShowTracked(showId)){
            NextUpRemoteViews remoteViews = new NextUpRemoteViews(context.getPackageName(), darkMode);

            // The saved transparency is applied to the background before either content state
            // fills the views.
            remoteViews.setBackgroundAlpha(widgetStore.getTransparency(widgetId));
            PrimaryEpisode next = showRepository.getNextEpisode(showId);
            if (next == null) {
                // getShow is reached only after isShowTracked returned true for this id.
                Show show = showRepository.getShow(showId);
                showFinishedView(remoteViews, widgetId, show);
            }
            else {
                showEpisodeView(context, remoteViews, widgetId, next, darkMode);
            }
            // The card's tap target is set for both the finished state and the episode state.
            remoteViews.setOnClickPendingIntent(R.id.card,
                                                createContentIntent(context, widgetId, showId, next));
            appWidgetManager.updateAppWidget(widgetId, remoteViews);

        }
        else{
            ShowDeletedRemoteViews showDeletedRemoteViews = new ShowDeletedRemoteViews(context.getPackageName(), darkMode);
            appWidgetManager.updateAppWidget(widgetId, showDeletedRemoteViews);
        }
    }

    protected Intent createWidgetIntent(Context context)
    {
        return new Intent(context, WidgetNextUpProvider.class);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds)
    {
        // Removes the stored settings of each deleted widget before the base class handles the
        // deletion.
        for (int appWidgetId : appWidgetIds) {
            widgetStore.remove(appWidgetId);
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The base onReceive performs injection first, so showRepository is set before the watched
        // action uses it.
        super.onReceive(context, intent);
        if ("ACTION_WATCHED_EPISODE".equals(intent.getAction())) {
            // A missing extra reads as 0.
            int showId = intent.getIntExtra("SHOW_ID", 0);
            int episodeId = intent.getIntExtra("EPISODE_ID", 0);
            // The current local time is passed as the moment the episode was watched.
            showRepository.scheduleEpisodeUpdate(showId, episodeId, WatchedFlag.WATCHED, LocalDateTime.now());
        }
    }
}
