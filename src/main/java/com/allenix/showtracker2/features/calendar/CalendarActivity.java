/*
 * Shows a calendar of episode air dates with a list of the selected day's episodes below it.
 * onCreate reads an optional start date and lets a CalendarPresenter configure the calendar view.
 * It then computes the month window in refreshCalendar, and only after that starts a loader,
 * because the loader reads that window. Loaded episodes go into the shared CalendarState, which
 * the day cells and updateCalendarView both read. Day taps change its selection and redraw both
 * views. Changes to the start-day or date-range preferences are only flagged here, and the next
 * onResume applies them by rebinding and restarting the loader.
 */
package com.allenix.showtracker2.features.calendar;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.airtime.AirDateFormatter;
import app.airtime.DateConverter;
import app.calendar.week.CalendarWeekDayViewFactory;
import app.loader.ListLoader;
import app.ui2.LoadingIndicator;
import calendar.CalendarMode;
import calendar.CalendarState;
import calendar.PremiumDialog;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.database.ShowsContract;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.views.CustomCalendarView;
import com.kizitonwose.calendarview.ui.DayBinder;
import data.repository.EpisodeRepository;
import data.repository.EpisodeSortOrder;
import episode.dialog.EpisodeDialog;
import maps.DateEpisodeMap;
import options.WatchedFlag;
import services.ShowDataWriter;
import app.watched.ReminderListener;
import ui.calendar.month.MonthCalendarView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.Optional;

import java.util.List;
import java.util.Map;

public class CalendarActivity extends CalendarBaseActivity implements LoaderManager.LoaderCallbacks, ReminderListener {
    /**
     * First and last month of the loaded window. refreshCalendar sets them and the background
     * loader reads them, so both are null until refreshCalendar has run.
     */
    private YearMonth earliestMonth;
    private YearMonth latestMonth;

    /**
     * Package-private so that CalendarActivityMembersInjector can assign these three fields.
     * Nothing in this class sets them.
     */
    EpisodeRepository episodeRepository;
    AirDateFormatter settings;
    ShowDataWriter notificationScheduler;

    /**
     * Shared state holding the loaded episodes and the selected date. applyLayout hands it to the
     * day views, and updateCalendarView reads it.
     */
    private final CalendarState episodeService = new CalendarState();


    // Views
    private CalendarScrollView scrollView;
    private CustomCalendarView calendarView;
    private LinearLayout emptyLayout;
    private CalendarRecyclerView recyclerView;
    private LoadingIndicator loadingHelper;

    /* START DATE */
    private LocalDate startDate;

    /* CALENDAR */
    private boolean preferencesChanged = false;

    private CalendarPresenter calendarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);

        Bundle extras = getIntent().getExtras();
        // If the startDate extra fails to parse, today is used instead. Without the extra,
        // startDate stays null and later code falls back to today through getStartDate.
        if (extras != null && extras.containsKey("startDate")) {
            LocalDate date = DateConverter.parseIsoDate(extras.getString("startDate"));
            if (date == null) {
                date = LocalDate.now();
            }
            startDate = date;
            // Selecting the start date up front means onEpisodesLoaded will fill the episode list
            // for it.
            episodeService.toggleSelectedDate(startDate);
        }

        scrollView = findViewById(R.id.activity_calendar_calendar_view_scroll_view);
        calendarView = findViewById(R.id.activity_calendar_calendar_view);
        ProgressBar loadingBar = findViewById(R.id.activity_calendar_loading_bar);
        loadingHelper = new LoadingIndicator(this, loadingBar);
        emptyLayout = findViewById(R.id.empty_layout);
        recyclerView = findViewById(R.id.activity_calendar_recycler_view);

        int gridLayoutSpan = getResources().getInteger(R.integer.span_size_module);
        recyclerView.setGridLayout(gridLayoutSpan);
        recyclerView.setDefaultAdapter(this);

        recyclerView.setOnEpisodeClickListener(this::showEpisodeDialog);

        // The persisted mode picks the first presenter. No date reset is needed here because
        // refreshCalendar scrolls to the start date next.
        calendarLayout = CalendarPrefs.getCalendarMode().createPresenter(this);
        applyLayout(calendarLayout, false);

        // Must come before initLoader, because it sets earliestMonth and latestMonth, which
        // loadInBackground reads.
        refreshCalendar();

        LoaderManager.getInstance(this).initLoader(R.id.loader_calendar_month_episodes, null, this);
    }

    /* TOOLBAR */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_calendar, menu);

        // The menu item is labelled with the mode it would switch to, so a month presenter shows
        // the week label.
        CalendarMode mode = toggleGranularity(calendarLayout.getGranularity());
        MenuItem item = menu.findItem(R.id.action_calendar_granularity);
        item.setTitle(mode.getLabelResId());

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For non-premium users, every selected item opens the premium dialog instead of being
        // handled.
        if (CalendarPrefs.isPremium()) {
            if (item.getItemId() == R.id.action_calendar_granularity) {
                CalendarMode mode = toggleGranularity(calendarLayout.getGranularity());
                if (mode == CalendarMode.WEEK) {
                    calendarLayout = new CalendarWeekDayViewFactory(this);
                } else {
                    calendarLayout = new MonthCalendarView(this);
                }

                // The item is relabelled with the mode the user could switch back to, which is the
                // mode just left.
                item.setTitle(toggleGranularity(mode).getLabelResId());
                applyLayout(calendarLayout, true);
            }
        } else {
            new PremiumDialog(this).show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (preferencesChanged) {
            DayOfWeek startDay = CalendarPrefs.getStartDayOfWeek();
            // Rebinding applies a changed start day, and refreshCalendar recomputes the window for
            // a changed range. The loader restarts so that it queries the new window.
            calendarLayout.bindCalendar(this, calendarView, startDay);

            refreshCalendar();
            LoaderManager.getInstance(this).restartLoader(R.id.loader_calendar_month_episodes, null, this);
            preferencesChanged = false;
        }
    }

    /* PREFERENCES */

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only these two keys affect the calendar; changes to any other preference are ignored.
        if (key.equals(getString(R.string.pref_key_start_day_of_week))) {
            preferencesChanged = true;
        }
        if (key.equals(getString(R.string.pref_key_calendar_date_range))) {
            preferencesChanged = true;
        }
    }

    /* EPISODES */

    @Override
    public Loader onCreateLoader(int i, Bundle args) {
        // Hidden again in onEpisodesLoaded or onLoaderReset.
        loadingHelper.show();
        return new ListLoader(this, ShowsContract.EpisodesEntry.CONTENT_URI) {
            @Override
            public List<PrimaryEpisode> loadInBackground() {
                // Query window runs from the first day of earliestMonth to the last day of
                // latestMonth. With start month June and range 3, that is March 1 to September 30.
                LocalDate startDate = earliestMonth.atDay(1);
                LocalDate endDate = latestMonth.atEndOfMonth();

                return episodeRepository.getEpisodesAiredBetween(startDate, endDate, EpisodeSortOrder.NONE);
            }
        };
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader is raw-typed, so the result arrives as an Object and is cast to the episode
        // list that loadInBackground returns.
        onEpisodesLoaded(loader, (List<PrimaryEpisode>) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        calendarView.notifyCalendarChanged();
        loadingHelper.hide();
    }

    public void onEpisodesLoaded(Loader loader, List<PrimaryEpisode> result) {
        // Episodes are grouped by first-aired date so that each day cell can look up its own
        // episodes.
        DateEpisodeMap dateEpisodeMap = new DateEpisodeMap();
        for (PrimaryEpisode episode : result) {
            dateEpisodeMap.put(episode.getFirstAiredDate(), episode);
        }
        episodeService.setEpisodes(dateEpisodeMap);
        // Redraws the day cells so they show the new badges.
        calendarView.notifyCalendarChanged();

        // The list only needs refreshing when a date is selected, such as the start date taken
        // from the intent.
        episodeService.getSelectedDate().ifPresent(date -> updateCalendarView());
        loadingHelper.hide();
    }

    public void updateCalendarView() {
        List<PrimaryEpisode> episodes = episodeService.getSelectedEpisodes();
        Map showMap = episodeService.getShows();
        recyclerView.updateEpisodes(episodes, showMap);
        // Span 2 is the column count used to work out how many list rows must be scrolled into
        // view.
        scrollView.scrollToFitRecycler(recyclerView, 2);
        // The empty layout shows when the selected day has no episodes. The scroll to the bottom
        // is posted, so it runs after this visibility change.
        boolean hidden = episodeService.isSelectedDateEmpty();
        emptyLayout.setVisibility(hidden ? View.VISIBLE : View.GONE);
        if (hidden) {
            scrollView.scrollToBottomLater();
        }

        boolean hasSelectedDate = episodeService.getSelectedDate().isPresent();
        // With a selected date, the calendar wraps its content to leave room for the list below
        // it; otherwise it fills the screen.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) calendarView.getLayoutParams();
        layoutParams.height = hasSelectedDate ? LinearLayout.LayoutParams.WRAP_CONTENT : LinearLayout.LayoutParams.MATCH_PARENT;
        calendarView.setLayoutParams(layoutParams);
    }

    /* CALENDAR */

    public void applyLayout(CalendarPresenter layout, boolean shouldResetDate) {
        float lineWidth = layout.getItemSpacing();
        float itemHeight = layout.getRowHeight(this);
        DayBinder cv = layout.createCalendarView(this, episodeService, lineWidth, itemHeight, this::onDaySelected);
        calendarView.setItemAnimator(null);
        calendarView.setWidth((int) layout.getWidth());
        calendarView.setupDayView(layout.getSpanSize(), cv, (int) itemHeight);
        calendarView.setupMonthRange(layout.getDisplayRows(), layout.isRowsFixed());
        calendarView.setMonthScrollListener((calendarMonth) -> {
            String title = layout.getTitle(calendarMonth);
            setTitle(title);
            // The scroll listener is a Kotlin function type, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });

        DayOfWeek startDay = CalendarPrefs.getStartDayOfWeek();
        layout.bindCalendar(this, calendarView, startDay);

        // True when switching modes from the menu, so the new layout lands on the start date or
        // today. During onCreate, refreshCalendar does this instead.
        if (shouldResetDate) {
            LocalDate date = getStartDate().orElse(LocalDate.now());
            layout.scrollToDate(calendarView, date, startDay);
        }
    }

    public void onDaySelected(LocalDate date) {
        // CalendarState owns the selection. Redrawing the calendar updates the day backgrounds,
        // which depend on the selected date, and updateCalendarView refreshes the list.
        episodeService.toggleSelectedDate(date);
        calendarView.notifyCalendarChanged();
        updateCalendarView();
    }

    /**
     * Any mode other than WEEK, including null, yields WEEK.
     */
    public CalendarMode toggleGranularity(CalendarMode mode) {
        return mode == CalendarMode.WEEK ? CalendarMode.MONTH : CalendarMode.WEEK;
    }

    /**
     * The window spans range months on either side of the start month. A January start with range
     * 2 gives November of the previous year through March.
     */
    private void refreshCalendar() {
        DayOfWeek startDay = CalendarPrefs.getStartDayOfWeek();
        int range = CalendarPrefs.getDateRangeMonths();
        YearMonth startMonth = getStartMonth();

        earliestMonth = startMonth.minusMonths(range);
        latestMonth = startMonth.plusMonths(range);
        LocalDate date = getStartDate().orElse(LocalDate.now());

        calendarView.setup(earliestMonth, latestMonth, startDay);
        calendarLayout.scrollToDate(calendarView, date, startDay);
    }

    public Optional<LocalDate> getStartDate() {
        return Optional.ofNullable(startDate);
    }

    /**
     * Falls back to the current month when no start date was given.
     */
    public YearMonth getStartMonth() {
        Optional<LocalDate> startDate = getStartDate();
        if (startDate.isPresent()) {
            return YearMonth.from(startDate.get());
        } else {
            return YearMonth.now();
        }
    }

    @Override
    public void onWatchedChanged(int showId, int episodeId, WatchedFlag watchedFlag, LocalDateTime time) {
        // Watched changes reported through ReminderListener are handed straight to the injected
        // ShowDataWriter.
        notificationScheduler.scheduleEpisodeUpdate(showId, episodeId, watchedFlag, time);
    }

    private void showEpisodeDialog(PrimaryEpisode episode) {
        // A new dialog is built for each tapped episode, using the injected repository and
        // formatter.
        EpisodeDialog episodeDialog = new EpisodeDialog(this, this, episodeRepository, settings);
        episodeDialog.showEpisodeFromModel(episode);
    }
}
