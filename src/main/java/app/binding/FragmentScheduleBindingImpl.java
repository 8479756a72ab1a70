/*
 * Binds the schedule screen: a frame container at slot 0 that includes an empty-state layout at
 * slot 1, plus a recycler view found by id at slot 2. The empty state's icon, title and summary
 * come from fixed resources. They are written into the included binding only when bit 0x1 is set,
 * and only invalidateAll sets it. Otherwise each pass just forwards to the include.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.allenix.showtracker2.R;

public class FragmentScheduleBindingImpl extends FragmentScheduleBinding2  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(3);
    // Slot 0 is the parent that holds the include, and the include's binding takes slot 1.
    sIncludes.setIncludes(0, new String[] {"misc_empty_layout"}, new int[] {1}, new int[] {R.layout.misc_empty_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_schedule_recycler_view, 2);
  }

  @NonNull
  private final PreferenceItemBinding emptyLayout;

  // currently derived dirty flags
  private long mDirtyFlags = -1;

  public FragmentScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Values are read through the root's context and resources when the pass runs, not when the
      // binding is built.
      this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_no_schedule_disabled));
      this.emptyLayout.setTitle(getRoot().getResources().getString(R.string.main_activity_no_upcoming_episodes_text));
      this.emptyLayout.setSummary(getRoot().getResources().getString(R.string.main_activity_no_upcoming_episodes));
    }
    // This runs outside the flag check, so the include still flushes work it queued on its own.
    executeBindingsOn(emptyLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    // The include is invalidated as well, so the next pass rebinds all of it, not only the three
    // values set above.
    emptyLayout.invalidateAll();
    requestRebind();
  }

  private FragmentScheduleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.FrameLayout) bindings[0]
        );
    this.container.setTag(null);
    this.emptyLayout = (PreferenceItemBinding) bindings[1];
        setContainedBinding(this.emptyLayout);
    setRootTag(root);
    invalidateAll();
  }

}
