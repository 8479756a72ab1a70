// Stand-in for kizitonwose CalendarView 1.x (com.github.kizitonwose:CalendarView), which is not served here.
// A plain version: a horizontally paging RecyclerView with one page per month (or per group of
// maxRowCount weeks when the months have no boundaries). Each page is a header inflated from the
// month header resource and rows of seven day cells inflated from the day view resource, bound
// through the given MonthHeaderFooterBinder and DayBinder.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.model.DayOwner;
import com.kizitonwose.calendarview.model.InDateStyle;
import com.kizitonwose.calendarview.model.OutDateStyle;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.kizitonwose.calendarview.ui.ViewContainer;
import com.kizitonwose.calendarview.utils.Size;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class CalendarView extends RecyclerView {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** A size whose width is the calendar's width divided by seven. */
        public Size sizeAutoWidth(int sizeHeight) {
            return new Size(-1, sizeHeight);
        }
    }

    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private int dayViewResource;
    private int monthHeaderResource;
    /**
     * When no size is set, each cell takes an equal share of the row width and wraps its content's
     * height. The library's default size instead makes each cell square, a seventh of the
     * calendar's width.
     */
    private Size daySize = new Size(-1, -1);
    private Function1<CalendarMonth, Unit> monthScrollListener;
    private InDateStyle inDateStyle = InDateStyle.ALL_MONTHS;
    private OutDateStyle outDateStyle = OutDateStyle.END_OF_ROW;
    private int maxRowCount = 6;
    private boolean hasBoundaries = true;
    private YearMonth startMonth;
    private YearMonth endMonth;
    private DayOfWeek firstDayOfWeek = DayOfWeek.MONDAY;
    private final List<CalendarMonth> months = new ArrayList<>();
    private CalendarMonth lastReportedMonth;
    private final PageAdapter pageAdapter = new PageAdapter();

    public CalendarView(Context context) {
        super(context);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Pages always run horizontally and snap one at a time, and neither can be changed here.
        // The library defaults to a vertical, continuously scrolling list and snaps by page only
        // in its paged scroll mode.
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(pageAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    reportVisibleMonth();
                }
            }
        });
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        resetPages();
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        resetPages();
    }

    public void setDayViewResource(int dayViewResource) {
        if (this.dayViewResource != dayViewResource) {
            this.dayViewResource = dayViewResource;
            resetPages();
        }
    }

    public void setMonthHeaderResource(int monthHeaderResource) {
        if (this.monthHeaderResource != monthHeaderResource) {
            this.monthHeaderResource = monthHeaderResource;
            resetPages();
        }
    }

    public void setDaySize(Size daySize) {
        this.daySize = daySize;
        resetPages();
    }

    public void setMonthScrollListener(Function1<CalendarMonth, Unit> listener) {
        this.monthScrollListener = listener;
    }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDayOfWeek = firstDayOfWeek;
        generateMonths();
    }

    public void updateMonthConfiguration(InDateStyle inDateStyle, OutDateStyle outDateStyle, int maxRowCount,
                                         boolean hasBoundaries) {
        this.inDateStyle = inDateStyle;
        this.outDateStyle = outDateStyle;
        // A count outside 1 to 6 is clamped here, while the library rejects it with an
        // IllegalArgumentException.
        this.maxRowCount = Math.max(1, Math.min(6, maxRowCount));
        this.hasBoundaries = hasBoundaries;
        generateMonths();
    }

    public void scrollToMonth(YearMonth month) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(month)) {
                scrollToPage(i);
                return;
            }
        }
    }

    public void scrollToDay(CalendarDay day) {
        for (int i = 0; i < months.size(); i++) {
            for (List<CalendarDay> week : months.get(i).getWeekDays()) {
                if (week.contains(day)) {
                    scrollToPage(i);
                    return;
                }
            }
        }
    }

    /** Rebinds every day and header, e.g. after the data behind the binders changed. */
    public void notifyCalendarChanged() {
        pageAdapter.notifyDataSetChanged();
    }

    public CalendarMonth findFirstVisibleMonth() {
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int position = manager.findFirstCompletelyVisibleItemPosition();
        if (position == NO_POSITION) {
            position = manager.findFirstVisibleItemPosition();
        }
        return position >= 0 && position < months.size() ? months.get(position) : null;
    }

    private void scrollToPage(int index) {
        scrollToPosition(index);
    }

    /** The month shown after a jump or a data change is reported once the pages are laid out. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        reportVisibleMonth();
    }

    private void reportVisibleMonth() {
        CalendarMonth month = findFirstVisibleMonth();
        if (month != null && month != lastReportedMonth) {
            lastReportedMonth = month;
            if (monthScrollListener != null) {
                monthScrollListener.invoke(month);
            }
        }
    }

    private void resetPages() {
        // The pages' cells and containers are built from these settings, so the built pages are
        // dropped.
        setAdapter(null);
        setAdapter(pageAdapter);
    }

    private int columnOf(LocalDate date) {
        return (date.getDayOfWeek().getValue() - firstDayOfWeek.getValue() + 7) % 7;
    }

    private void generateMonths() {
        months.clear();
        lastReportedMonth = null;
        if (startMonth != null && endMonth != null && !endMonth.isBefore(startMonth)) {
            if (hasBoundaries) {
                for (YearMonth month = startMonth; !month.isAfter(endMonth); month = month.plusMonths(1)) {
                    addPages(month, weeksOf(month, month.equals(startMonth)));
                }
            } else {
                addPages(null, continuousWeeks());
            }
        }
        pageAdapter.notifyDataSetChanged();
    }

    /** The rows of one month, with in-dates and out-dates as the styles ask. */
    private List<List<CalendarDay>> weeksOf(YearMonth month, boolean firstMonth) {
        boolean inDates = inDateStyle == InDateStyle.ALL_MONTHS || (inDateStyle == InDateStyle.FIRST_MONTH && firstMonth);
        LocalDate first = month.atDay(1);
        LocalDate last = month.atEndOfMonth();
        LocalDate start = first.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        int rows = (int) ((java.time.temporal.ChronoUnit.DAYS.between(start, last) / 7) + 1);
        if (outDateStyle == OutDateStyle.END_OF_GRID) {
            rows = Math.max(rows, 6);
        }
        List<List<CalendarDay>> weeks = new ArrayList<>();
        LocalDate date = start;
        for (int r = 0; r < rows; r++) {
            List<CalendarDay> week = new ArrayList<>();
            for (int c = 0; c < 7; c++, date = date.plusDays(1)) {
                if (date.isBefore(first)) {
                    if (inDates) week.add(new CalendarDay(date, DayOwner.PREVIOUS_MONTH));
                } else if (date.isAfter(last)) {
                    if (outDateStyle != OutDateStyle.NONE) week.add(new CalendarDay(date, DayOwner.NEXT_MONTH));
                } else {
                    week.add(new CalendarDay(date, DayOwner.THIS_MONTH));
                }
            }
            weeks.add(week);
        }
        return weeks;
    }

    /** All weeks from the start month to the end month, without a break between months. */
    private List<List<CalendarDay>> continuousWeeks() {
        LocalDate first = startMonth.atDay(1);
        LocalDate last = endMonth.atEndOfMonth();
        LocalDate date = first.with(TemporalAdjusters.previousOrSame(firstDayOfWeek));
        List<List<CalendarDay>> weeks = new ArrayList<>();
        while (!date.isAfter(last)) {
            List<CalendarDay> week = new ArrayList<>();
            for (int c = 0; c < 7; c++, date = date.plusDays(1)) {
                if (date.isBefore(first)) {
                    if (inDateStyle != InDateStyle.NONE) week.add(new CalendarDay(date, DayOwner.PREVIOUS_MONTH));
                } else if (date.isAfter(last)) {
                    if (outDateStyle != OutDateStyle.NONE) week.add(new CalendarDay(date, DayOwner.NEXT_MONTH));
                } else {
                    week.add(new CalendarDay(date, DayOwner.THIS_MONTH));
                }
            }
            weeks.add(week);
        }
        return weeks;
    }

    /** Splits the rows into pages of at most maxRowCount rows. */
    private void addPages(YearMonth month, List<List<CalendarDay>> weeks) {
        for (int i = 0; i < weeks.size(); i += maxRowCount) {
            List<List<CalendarDay>> page = new ArrayList<>(weeks.subList(i, Math.min(weeks.size(), i + maxRowCount)));
            YearMonth pageMonth = month != null ? month : pageMonthOf(page);
            months.add(new CalendarMonth(pageMonth, page));
        }
    }

    private static YearMonth pageMonthOf(List<List<CalendarDay>> page) {
        CalendarDay fallback = null;
        for (List<CalendarDay> week : page) {
            for (CalendarDay day : week) {
                if (day.getOwner() == DayOwner.THIS_MONTH) {
                    return YearMonth.from(day.getDate());
                }
                if (fallback == null) fallback = day;
            }
        }
        return fallback != null ? YearMonth.from(fallback.getDate()) : YearMonth.now();
    }

    private static final class PageHolder extends ViewHolder {
        final LinearLayout root;
        ViewContainer header;
        final List<View[]> cells = new ArrayList<>();
        final List<ViewContainer[]> containers = new ArrayList<>();

        PageHolder(LinearLayout root) {
            super(root);
            this.root = root;
        }
    }

    private final class PageAdapter extends Adapter<PageHolder> {

        @Override
        public int getItemCount() {
            return months.size();
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            PageHolder holder = new PageHolder(root);
            if (monthHeaderResource != 0 && monthHeaderBinder != null) {
                View header = LayoutInflater.from(root.getContext()).inflate(monthHeaderResource, root, false);
                root.addView(header);
                holder.header = monthHeaderBinder.create(header);
            }
            return holder;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            CalendarMonth month = months.get(position);
            if (holder.header != null && monthHeaderBinder != null) {
                ((MonthHeaderFooterBinder) monthHeaderBinder).bind(holder.header, month);
            }
            List<List<CalendarDay>> weeks = month.getWeekDays();
            while (holder.cells.size() < weeks.size()) {
                addRow(holder);
            }
            for (int r = 0; r < holder.cells.size(); r++) {
                View[] cells = holder.cells.get(r);
                ((View) cells[0].getParent()).setVisibility(r < weeks.size() ? View.VISIBLE : View.GONE);
                for (int c = 0; c < 7; c++) {
                    CalendarDay day = null;
                    if (r < weeks.size()) {
                        for (CalendarDay d : weeks.get(r)) {
                            if (columnOf(d.getDate()) == c) day = d;
                        }
                    }
                    cells[c].setVisibility(day != null ? View.VISIBLE : View.INVISIBLE);
                    if (day != null && dayBinder != null) {
                        ((DayBinder) dayBinder).bind(holder.containers.get(r)[c], day);
                    }
                }
            }
        }

        private void addRow(PageHolder holder) {
            Context context = holder.root.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            holder.root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            View[] cells = new View[7];
            ViewContainer[] containers = new ViewContainer[7];
            for (int c = 0; c < 7; c++) {
                View cell = dayViewResource != 0
                        ? LayoutInflater.from(context).inflate(dayViewResource, row, false)
                        : new View(context);
                int height = daySize.getHeight() >= 0 ? daySize.getHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
                LinearLayout.LayoutParams params = daySize.getWidth() >= 0
                        ? new LinearLayout.LayoutParams(daySize.getWidth(), height)
                        : new LinearLayout.LayoutParams(0, height, 1f);
                row.addView(cell, params);
                cells[c] = cell;
                containers[c] = dayBinder != null ? dayBinder.create(cell) : new ViewContainer(cell);
            }
            holder.cells.add(cells);
            holder.containers.add(containers);
        }
    }
}
