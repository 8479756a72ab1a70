/*
 * Holds a calendar month header view and looks up its header layout once, so binders can use it
 * directly.
 */
package app.ui2;

import android.view.View;
import android.widget.LinearLayout;

import com.allenix.showtracker2.R;

import com.kizitonwose.calendarview.ui.ViewContainer;

public class CalendarHeaderHolder extends ViewContainer {

    public LinearLayout headerLayout;

    public CalendarHeaderHolder(View view) {
        super(view);
        headerLayout = view.findViewById(R.id.calendar_month_header_layout);
    }
}
