/*
 * Binds the shows screen: a root constraint layout that includes a filter bar, an empty-list
 * layout and an empty-search layout, plus a recycler and a search button found by id. The empty
 * states' texts and icon come from fixed resources and are written when bit 0x2 is set, which
 * invalidateAll does. The filter binding is watched as field 0: a change there sets bit 0x1 and
 * asks for a rebind. Every pass forwards to all three includes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;

import com.allenix.showtracker2.R;

public class FragmentShowsBindingImpl extends FragmentShowsBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(6);
    // All three includes sit under the root at slot 0 and take slots 1 to 3 in the order listed.
    // The recycler and the button follow at 4 and 5.
    sIncludes.setIncludes(0, new String[] {"misc_show_filter", "misc_empty_layout", "misc_empty_search_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.misc_show_filter, R.layout.misc_empty_layout, R.layout.misc_empty_search_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.show_recycler_view, 4);
    sViewsWithIds.put(R.id.fab_search, 5);
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  @NonNull
  private final PreferenceItemBinding emptyLayout;
  @NonNull
  private final EmptySearchBinding emptySearchLayout;

  // currently derived dirty flags
  private long mDirtyFlags = -1;

  public FragmentShowsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only slot 0 is handled, matching the local field count of 1 passed to the parent.
        return onChangeFilterModel((ShowFilterBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFilterModel(ShowFilterBaseBinding FilterModel, int fieldId) {
    // field id 0 stands for any change of the included binding
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      // Returning true tells the base class the change matters, so it requests a rebind.
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 0x2, so the resources are written. A filter
    // change alone leaves 0x1, which this test skips, so only the includes below run.
    if ((dirtyFlags & 0x2L) != 0) {
      this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_show_tracker_disabled));
      this.emptyLayout.setTitle(getRoot().getResources().getString(R.string.main_activity_tap_to_add_a_tv_show));
      this.emptyLayout.setSummary(getRoot().getResources().getString(R.string.main_activity_no_tv_shows));
      this.emptySearchLayout.setSecondaryText(getRoot().getResources().getString(R.string.main_activity_no_search_results));
      this.emptySearchLayout.setPrimaryText(getRoot().getResources().getString(R.string.main_activity_no_search_results_title));
    }
    // The filter binding runs first, then the two empty states. All three run whether or not a bit
    // was set.
    executeBindingsOn(filterLayout);
    executeBindingsOn(emptyLayout);
    executeBindingsOn(emptySearchLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (filterLayout.hasPendingBindings()) {
      return true;
    }
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    if (emptySearchLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x2L;
    }
    filterLayout.invalidateAll();
    emptyLayout.invalidateAll();
    emptySearchLayout.invalidateAll();
    requestRebind();
  }

  private FragmentShowsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the single observed slot that onFieldChange handles.
    super(bindingComponent, root, 1
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
        , (ShowFilterBaseBinding) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyLayout = (PreferenceItemBinding) bindings[2];
        setContainedBinding(this.emptyLayout);
    this.emptySearchLayout = (EmptySearchBinding) bindings[3];
        setContainedBinding(this.emptySearchLayout);
    // The filter binding arrives through the parent constructor, so it is registered as contained
    // here, after the two private includes.
    setContainedBinding(this.filterLayout);
    setRootTag(root);
    invalidateAll();
  }

}
