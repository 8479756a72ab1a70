// Stand-in for kizitonwose CalendarView 1.x (com.github.kizitonwose:CalendarView), which is not served here.
package com.kizitonwose.calendarview.model;

/** How the last rows of a month are filled with days of the next month. */
public enum OutDateStyle {
    END_OF_ROW, END_OF_GRID, NONE
}
