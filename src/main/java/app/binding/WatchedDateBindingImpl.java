/*
 * Binds the watched-date layout, which declares no variables and observes nothing, so binding only
 * clears a one-bit mask. The constructor takes the root from slot 0 and the icon and text from
 * slots 1 and 2, which the id map fills.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.R;

public class WatchedDateBindingImpl extends WatchedDateBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  private long dirtyFlags = -1L;

  public WatchedDateBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots, with no includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private WatchedDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are reserved, so onFieldChange has nothing to route and returns false.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[1], (TextView) bindings[2]);
    this.rootLayout.setTag(null);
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
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the single bit 0x1, replacing the all-ones initial value, before asking for a rebind.
      this.dirtyFlags = 1L;
    } 
    super.requestRebind();
  }

  static {
    // The ids map the icon to slot 1 and the text to slot 2, and the root takes slot 0 by
    // position.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.watched_date_icon, 1);
    viewsWithIds.put(R.id.watched_date_text, 2);
  }
}
