/*
 * Applies a bindable drawable to a floating action button. setIcon, or setVariable with id 4,
 * stores the icon and sets dirty bit 0x1, while invalidateAll sets bit 0x2. Either bit makes
 * executeBindings push the stored drawable into the button through ImageViewBindingAdapter.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class FabIconBindingImpl extends FabIconBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // currently derived dirty flags
  private long mDirtyFlags = -1;

  public FabIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids are the BR ids that the setters notify.
    boolean variableSet = true;
    // Any other id leaves the icon alone and returns false, telling the caller this variable is
    // not part of the layout.
    if (4 == variableId) {
      setIcon((Drawable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setIcon(@Nullable Drawable icon) {
    this.icon = icon;
    synchronized(this) {
        // The bit is ORed in, so a pending full invalidation (0x2) is kept.
        mDirtyFlags |= 0x1L;
    }
    // 4 is the property id of the icon variable
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Flags are copied and cleared under the lock, so a bit set after this point is left for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Drawable icon = this.icon;

    // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the icon is
    // applied once, null until setIcon runs.
    if ((dirtyFlags & 0x3L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.fab, icon);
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
        // This assigns rather than ORs, replacing any pending 0x1; the 0x3 mask in executeBindings
        // still covers both bits.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  private FabIconBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[0]
        );
    this.fab.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
