/*
 * Adds helpers to the calendar library's view for setting the day cell layout and binder, the
 * range of months shown, and the layout width.
 */
package com.allenix.showtracker2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.kizitonwose.calendarview.CalendarView;
import com.kizitonwose.calendarview.model.InDateStyle;
import com.kizitonwose.calendarview.model.OutDateStyle;
import com.kizitonwose.calendarview.ui.DayBinder;

public class CustomCalendarView extends CalendarView {

  public CustomCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setupDayView(int dayViewResource, DayBinder dayBinder, float daySizePx) {
    setDayViewResource(dayViewResource);
    setDayBinder(dayBinder);
    // The int cast truncates toward zero, so a daySizePx of 40.7 is passed on as 40.
    setDaySize(CalendarView.Companion.sizeAutoWidth((int) daySizePx));
  }

  public void setupMonthRange(int monthsBackAndForward, boolean firstDayOnMonday) {
    // Passes monthsBackAndForward and firstDayOnMonday straight through, with in-dates shown for
    // all months and out-dates filled to the end of the grid.
    updateMonthConfiguration(InDateStyle.ALL_MONTHS, OutDateStyle.END_OF_GRID, monthsBackAndForward, firstDayOnMonday);
  }

  public void setWidth(int width) {
    // Needs layout params to exist already, as they do once the view is inflated into a parent;
    // reassigning them through setLayoutParams requests a new layout with the new width.
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = width;
    setLayoutParams(layoutParams);
  }
}
