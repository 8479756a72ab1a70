package com.allenix.showtracker2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.scroll.c_2;
import p7.d_2;
import p7.g_2;
import q7.j_2;

public class CustomCalendarView extends c_2 {

  public CustomCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setupDayView(int dayViewResource, j_2 dayBinder, float daySizeDp) {
    setDayViewResource(dayViewResource);
    setDayBinder(dayBinder);
    // The int cast truncates toward zero, so a daySizeDp of 40.7 is passed on as 40.
    setDaySize(c_2.w1.a((int) daySizeDp));
  }

  public void setupMonthRange(int monthsBackAndForward, boolean firstDayOnMonday) {
    W1(d_2.ALL_MONTHS, g_2.END_OF_GRID, monthsBackAndForward, firstDayOnMonday);
  }

  /**
   * Only valid once layout params exist; before the view has params, getLayoutParams returns null
   * and this throws.
   */
  public void setWidth(int width) {
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.width = width;
    setLayoutParams(layoutParams);
  }
}
