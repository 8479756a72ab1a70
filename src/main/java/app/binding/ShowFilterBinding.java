/*
 * Binds the show filter layout, which has no includes, no variables and no observed fields.
 * mapBindings fills a seven-slot array from the id table, with the root linear layout in slot 0,
 * and the private constructor passes each slot to ShowFilterBaseBinding. The dirty flag only
 * records that a pass is pending. executeBindings clears it and writes nothing to the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allenix.showtracker2.R;

public class ShowFilterBinding extends ShowFilterBaseBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Null because the layout includes no other layouts.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.show_filter_chip_continuing, 4);
    sViewsWithIds.put(R.id.show_filter_chip_ended, 3);
    sViewsWithIds.put(R.id.show_filter_chip_group, 2);
    sViewsWithIds.put(R.id.show_filter_chip_new_episodes, 6);
    sViewsWithIds.put(R.id.show_filter_chip_watched, 5);
    sViewsWithIds.put(R.id.show_filter_search_view, 1);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll sets it to 0x1, and the first
   * executeBindings clears it.
   */
  private long dirtyFlags = -1;

  public ShowFilterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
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
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  private ShowFilterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Slot numbers come from sViewsWithIds: 4 is the continuing chip, 3 ended, 2 the group, 6 new
    // episodes, 5 watched and 1 the search view.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        , (com.google.android.material.chip.Chip) bindings[4]
        , (com.google.android.material.chip.Chip) bindings[3]
        , (com.google.android.material.chip.ChipGroup) bindings[2]
        , (com.google.android.material.chip.Chip) bindings[6]
        , (com.google.android.material.chip.Chip) bindings[5]
        , (androidx.appcompat.widget.SearchView) bindings[1]
    );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
