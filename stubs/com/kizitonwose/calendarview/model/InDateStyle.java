// Stand-in for kizitonwose CalendarView 1.x (com.github.kizitonwose:CalendarView), which is not served here.
package com.kizitonwose.calendarview.model;

/** Whether the first row of a month is filled with days of the previous month. */
public enum InDateStyle {
    ALL_MONTHS, FIRST_MONTH, NONE
}
