package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.calendar.CalendarRecyclerView;
import com.allenix.showtracker2.features.calendar.CalendarScrollView;
import com.allenix.showtracker2.views.CustomCalendarView;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds the calendar screen and fills its included empty-state layout with an icon and a summary.
 */
public class CalendarFragmentBinding extends CalendarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Seven slots: 0 is the root frame, 1 the empty container, 2 the empty layout included under
    // slot 1, and 3 to 6 the views found by id.
    includes = new ViewDataBinding.IncludedLayouts(7);
    includes.setIncludes(1,
        new String[] {"misc_empty_layout"},
        new int[] {2},
        new int[] {R.layout.misc_empty_layout});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.activity_calendar_loading_bar, 3);
    viewsWithIds.put(R.id.activity_calendar_calendar_view_scroll_view, 4);
    viewsWithIds.put(R.id.activity_calendar_calendar_view, 5);
    viewsWithIds.put(R.id.activity_calendar_recycler_view, 6);
  }

  // views
  @NonNull
  private final FrameLayout rootFrame;
  @NonNull
  private final FrameLayout emptyContainer;
  @NonNull
  private final PreferenceItemBinding emptyLayout;

  private long mDirtyFlags = -1;



  public CalendarFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private CalendarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow CalendarBinding's parameter order: the calendar view from slot 5, the
    // scroll view from 4, the loading bar from 3 and the recycler view from 6.
    super(bindingComponent, root, 0
        , (CustomCalendarView) bindings[5]
        , (CalendarScrollView) bindings[4]
        , (ProgressBar) bindings[3]
        , (CalendarRecyclerView) bindings[6]
        );
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    this.emptyContainer = (FrameLayout) bindings[1];
    this.emptyContainer.setTag(null);
    this.emptyLayout = (PreferenceItemBinding) bindings[2];
    setContainedBinding(this.emptyLayout);

    setRootTag(root);
    invalidateAll();
  }

  /**
   * Invalidates any flags that are currently set. This allows all {@link Bindable} properties to
   * be rebound during the next call to {@link #executePendingBindings()}.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the included layout here lets one rebind request cover both bindings.
    emptyLayout.invalidateAll();
    requestRebind();
  }

  /**
   * Returns {@code true} if any of the properties on the {@link ViewDataBinding} have been
   * changed since the most recent call to {@link #executePendingBindings()}, and {@code false}
   * otherwise.
   *
   * @return {@code true} if any of the properties on the {@link ViewDataBinding} have been
   * changed since the most recent call to {@link #executePendingBindings()}, and {@code false}
   * otherwise.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending also while the included empty layout has unbound changes.
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return false;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The empty state is filled only on a full rebind (bit 0x1). Later passes keep what the
    // included layout already holds.
    if ((dirtyFlags & 0x1L) != 0) {
      this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_no_schedule_disabled));
      this.emptyLayout.setTitle("");
      this.emptyLayout.setSummary("No scheduled episodes");
    }
    // Runs after the setters, so the included layout shows the new values in this pass.
    executeBindingsOn(emptyLayout);
  }
}
