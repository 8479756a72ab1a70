/*
 * Binds a one-view layout that declares no variables; its only view, the expandable text, sits at
 * slot 0. Construction maps a one-slot array, clears the view's tag and invalidates the binding.
 * executeBindings then only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ExpandableTextBindingImpl extends ExpandableTextBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both tables are null because the single view is the root and nothing is included.
    sViewsWithIds = null;
  }

  // currently derived dirty flags
  private long mDirtyFlags = -1;

  public ExpandableTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A one-slot array is enough, since only the root is bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
      mDirtyFlags = 0x0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private ExpandableTextBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.allenix.showtracker2.views.ExpandableTextView) bindings[0]
        );
    // The description view is also the root. This clears its lookup tag before setRootTag marks
    // the root with this binding.
    this.description.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
