/*
 * Binds the list state layout, which declares no variables and observes nothing. It locates the
 * views, and on the first full bind it fills an included empty-state item with a wifi icon and two
 * string resources. After that it only forwards the included item's own rebinds. The dirtyFlags
 * mask has a single bit, which invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import androidx.appcompat.content.res.AppCompatResources;

public class ListStateBindingImpl extends ListStateBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  private final FrameLayout rootLayout;

  private final PreferenceItemBinding emptyLayout;

  private long dirtyFlags;

  public ListStateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots: 0 is the root frame, 1 the state panel, 2 the included empty item, and 3 to 5 the
    // list, loading bar and retry button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private ListStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are reserved, which matches an onFieldChange that always returns false.
    super(bindingComponent, root, 0, (ProgressBar) bindings[4], (LinearLayout) bindings[1], (Button) bindings[5], (RecyclerView) bindings[3]);
    // All bits are set until invalidateAll below narrows the mask to 0x1.
    this.dirtyFlags = -1L;
    this.rootLayout = (FrameLayout)bindings[0];
    this.rootLayout.setTag(null);
    // The included empty item is kept private, unlike the views exposed by the parent class.
    this.emptyLayout = (PreferenceItemBinding)bindings[2];
    setContainedBinding(this.emptyLayout);
    this.stateLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // The no-connection texts and icon are static and only set on a full rebind.
    if ((dirtyFlags & 0x1L) != 0L) {
      // Resources are looked up through the root view's context each time this branch runs.
      this.emptyLayout.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_wifi));
      this.emptyLayout.setTitle(getRoot().getResources().getString(R.string.no_wifi_description));
      this.emptyLayout.setSummary(getRoot().getResources().getString(R.string.no_wifi_title));
    } 
    // Runs after the setters above, so the included item binds the values just set.
    executeBindingsOn(this.emptyLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.emptyLayout.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 1 is the only bit this binding uses.
      this.dirtyFlags = 1L;
    } 
    this.emptyLayout.invalidateAll();
    super.requestRebind();
  }

  static {
    // The empty item is included inside slot 1 and fills slot 2, and the ids fill slots 3 to 5.
    includes = new ViewDataBinding.IncludedLayouts(6);
    int[] includeIndexes = { 2 };
    int[] includeLayoutIds = { R.layout.misc_empty_layout };
    includes.setIncludes(1, new String[] { "misc_empty_layout" }, includeIndexes, includeLayoutIds);
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.recycler_view, 3);
    viewsWithIds.put(R.id.loading_bar, 4);
    viewsWithIds.put(R.id.no_wifi_retry_button, 5);
  }
}
