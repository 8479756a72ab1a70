package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Binds the archive screen: a filter bar, the show list and two included empty-state layouts whose
 * icon and texts are set here.
 */
public class ArchiveFragmentBinding extends ShowListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    // Five slots: 0 is the root, 1 the filter, 2 the empty layout and 3 the empty search layout
    // (all included under slot 0), and 4 the recycler view found by id.
    includes = new ViewDataBinding.IncludedLayouts(5);
    includes.setIncludes(0,
        new String[] {"misc_show_filter", "misc_empty_layout","misc_empty_search_layout"},
        new int[] {1,2,3},
        new int[] {R.layout.misc_show_filter,R.layout.misc_empty_layout,R.layout.misc_empty_search_layout});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.show_recycler_view, 4);
  }

  private long mDirtyFlags = -1;


  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final EmptySearchBinding emptySearchLayout;
  @NonNull
  private final PreferenceItemBinding emptyLayout;


  public ArchiveFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private ArchiveFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is tracked. onFieldChange treats local field 0 as the filter binding.
    super(bindingComponent, root, 1
        , (ShowFilterBaseBinding) bindings[1]
        , (RecyclerView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.emptyLayout = (PreferenceItemBinding) bindings[2];
    setContainedBinding(this.emptyLayout);
    this.emptySearchLayout = (EmptySearchBinding) bindings[3];
    setContainedBinding(this.emptySearchLayout);
    setContainedBinding(this.showFilter);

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
      mDirtyFlags = 0x2L;
    }
    // The included bindings are invalidated as well, so the single rebind request below covers
    // them too.
    showFilter.invalidateAll();
    emptyLayout.invalidateAll();
    emptySearchLayout.invalidateAll();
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
    // Pending if this binding or any included binding still has work.
    if (showFilter.hasPendingBindings()) {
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
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onFilterChanged((ShowFilterBaseBinding) object, fieldId);
      }
    }
    return false;
  }
  private boolean onFilterChanged(ShowFilterBaseBinding ShowFilter, int fieldId) {
    // field id 0 stands for all properties
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0x1 only records the filter change. executeBindings acts on bit 0x2 alone.
        mDirtyFlags |= 0x1L;
      }
      return true;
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
    // The icon and static texts are pushed only on a full rebind (bit 0x2). Later passes leave the
    // included layouts as they are.
    if ((dirtyFlags & 0x2L) != 0) {
      this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_archive_grey));
      this.emptyLayout.setTitle("");
      this.emptyLayout.setSummary(getRoot().getResources().getString(R.string.activity_archive_no_tv_shows));
      this.emptySearchLayout.setSecondaryText(getRoot().getResources().getString(R.string.main_activity_no_search_results));
      this.emptySearchLayout.setPrimaryText(getRoot().getResources().getString(R.string.main_activity_no_search_results_title));
    }
    // Included bindings run after their setters have been called, so the new values show in this
    // same pass.
    executeBindingsOn(showFilter);
    executeBindingsOn(emptyLayout);
    executeBindingsOn(emptySearchLayout);
  }
}
