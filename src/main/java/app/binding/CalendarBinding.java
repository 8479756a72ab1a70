/*
 * Abstract base holding the calendar screen's four views as public final fields.
 * CalendarFragmentBinding resolves them from its id map and passes them in, and the constructor
 * forwards the component, root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.features.calendar.CalendarRecyclerView;
import com.allenix.showtracker2.features.calendar.CalendarScrollView;
import com.allenix.showtracker2.views.CustomCalendarView;

public abstract class CalendarBinding extends ViewDataBinding {

  // views
  @NonNull
  public final CustomCalendarView calendarView;
  @NonNull
  public final CalendarScrollView calendarScrollView;
  @NonNull
  public final ProgressBar loadingBar;
  @NonNull
  public final CalendarRecyclerView recyclerView;

  protected CalendarBinding(Object bindingComponent, View root, int localFieldCount
    , CustomCalendarView calendarView
    , CalendarScrollView calendarScrollView
    , ProgressBar loadingBar
    , CalendarRecyclerView recyclerView
      ) {
    // localFieldCount is the number of observed fields the subclass tracks;
    // CalendarFragmentBinding passes 0.
    super(bindingComponent, root, localFieldCount);
    this.calendarView = calendarView;
    this.calendarScrollView = calendarScrollView;
    this.loadingBar = loadingBar;
    this.recyclerView = recyclerView;
  }
}
