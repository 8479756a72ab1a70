/*
 * Base class for calendar day cells. Subclasses are built through a self-typed builder, whose
 * settings the protected constructor copies. They then use the shared CalendarState to pick each
 * day's background and cap its episode badges to the rows that fit. Taps are forwarded to a
 * DayClickListener after haptic feedback.
 */
package com.allenix.showtracker2.features.calendar;

import android.content.Context;
import android.view.HapticFeedbackConstants;
import android.widget.FrameLayout;

import com.allenix.showtracker2.R;

import calendar.CalendarMode;
import calendar.CalendarState;
import calendar.EpisodeBadge;

import java.time.LocalDate;
import java.util.Optional;

import java.util.List;

public abstract class CalendarDayView {
    protected final Context context;

    /**
     * The most badge rows a cell can show, as set by rowCount on the builder.
     */
    protected final int maxRows;
    protected final CalendarState episodeService;
    protected final DayClickListener listener;
    protected final int itemHeight;

    protected CalendarDayView(CalendarDayViewBuilder builder) {
        this.episodeService = CalendarDayViewBuilder.getEpisodeService(builder);
        this.context = CalendarDayViewBuilder.getContext(builder);
        this.maxRows = CalendarDayViewBuilder.getMaxRows(builder);
        this.itemHeight = CalendarDayViewBuilder.getItemHeight(builder);
        // Without eventClickListener a no-op listener is used, so clicks never reach a null listener.
        // Calling eventClickListener(null) still counts as set.
        this.listener = CalendarDayViewBuilder.isListenerSet(builder) ? CalendarDayViewBuilder.getListener(builder) : createNoOpListener();
    }

    private static DayClickListener createNoOpListener() {
        return CalendarDayView::onDayClickNoOp;
    }

    private static void onDayClickNoOp(LocalDate date) {
    }

    /**
     * Receives the tapped date. applyLayout passes CalendarActivity.onDaySelected to
     * createCalendarView as this listener.
     */
    public interface DayClickListener {
        void onDayClick(LocalDate date);
    }

    /**
     * Selection takes priority over today. A selected today in month mode gets the combined
     * background, and any other selected day gets the selected background. Today is highlighted
     * only in month mode, so in week mode an unselected today looks like any other day.
     */
    protected int getDayBackground(LocalDate date, CalendarMode granularity) {
        Optional<LocalDate> selectedDate = getSelectedDate();
        LocalDate today = LocalDate.now();
        boolean isSelected = selectedDate.isPresent() && date.equals(selectedDate.get());
        if (isSelected && date.equals(today) && granularity == CalendarMode.MONTH) {
            return R.drawable.bg_calendar_today_selected; // Today and selected
        } else if (isSelected) {
            return R.drawable.bg_calendar_day_selected; // Selected
        } if (date.equals(today) && granularity == CalendarMode.MONTH) {
            return R.drawable.bg_calendar_today;
        } else {
            return R.drawable.bg_calendar_day;
        }
    }

    /**
     * When there are more episodes than rows, the last row becomes an overflow badge counting the
     * hidden episodes. With maxRows 4 and 6 episodes, 3 badges show plus an overflow of 3. With
     * maxRows 1, every episode goes into the overflow count.
     */
    protected List<EpisodeBadge> getEpisodeRows(LocalDate date, int maxRows, boolean isWeek) {
        List rows = episodeService.getEpisodesOn(date);
        List<EpisodeBadge> mappedEpisodes = EpisodeBadge.mapAll(rows, episodeService.getShows(), isWeek);
        int episodeCount = mappedEpisodes.size();
        if (episodeCount > maxRows) {
            // subList is a view, so the add below writes into mappedEpisodes, and the returned
            // list holds maxRows entries.
            List<EpisodeBadge> visibleEpisodes = mappedEpisodes.subList(0, maxRows - 1);
            visibleEpisodes.add(EpisodeBadge.createOverflow(isWeek, episodeCount - (maxRows - 1)));

            return visibleEpisodes;
        }

        return mappedEpisodes;
    }

    protected Optional<LocalDate> getSelectedDate() {
        return episodeService.getSelectedDate();
    }

    protected void onDayClicked(FrameLayout rootLayout, LocalDate date) {
        rootLayout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        this.listener.onDayClick(date);
    }

    /**
     * B is the concrete builder type, so each setter can return self() and be chained with
     * subclass setters without casts.
     */
    public static abstract class CalendarDayViewBuilder<C extends CalendarDayView, B extends CalendarDayViewBuilder<C, B>> {
        private CalendarState episodeService;
        private Context context;
        private int maxRows;
        private int itemHeight;
        private DayClickListener listener;
        /**
         * Records whether eventClickListener was called, which separates an explicit listener from
         * no listener at all.
         */
        private boolean listenerSet;

        /**
         * These static accessors let the CalendarDayView constructor read the builder's private
         * fields.
         */
        static Context getContext(CalendarDayViewBuilder builder) {
            return builder.context;
        }

        static CalendarState getEpisodeService(CalendarDayViewBuilder builder) {
            return builder.episodeService;
        }

        static int getItemHeight(CalendarDayViewBuilder builder) {
            return builder.itemHeight;
        }

        static boolean isListenerSet(CalendarDayViewBuilder builder) {
            return builder.listenerSet;
        }

        static DayClickListener getListener(CalendarDayViewBuilder builder) {
            return builder.listener;
        }

        static int getMaxRows(CalendarDayViewBuilder builder) {
            return builder.maxRows;
        }

        protected abstract B self();

        public B context(Context context) {
            this.context = context;
            return self();
        }

        public B calendarState(CalendarState episodeService) {
            this.episodeService = episodeService;
            return self();
        }

        public B itemsHeight(int itemHeight) {
            this.itemHeight = itemHeight;
            return self();
        }

        public B eventClickListener(DayClickListener listener) {
            this.listener = listener;
            this.listenerSet = true;
            return self();
        }

        public B rowCount(int maxRows) {
            this.maxRows = maxRows;
            return self();
        }

        @Override
        public String toString() {
            return "CalendarDayView.CalendarDayViewBuilder(episodeService=" + this.episodeService + ", context=" + this.context + ", maxRows=" + this.maxRows + ", itemHeight=" + this.itemHeight + ", listener$value=" + this.listener + ")";
        }
    }
}
