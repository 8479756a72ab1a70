package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Fills the two labels of the empty-search layout from primaryText and secondaryText.
 */
public class EmptySearchLayoutBinding extends EmptySearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.no_search_icon, 3);
  }

  private long mDirtyFlags = -1;



  public EmptySearchLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root, 1 the primary label, 2 the secondary label and 3 the icon found
    // by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private EmptySearchLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The icon comes from slot 3 and the secondary label from slot 2, which matches the base
    // constructor's parameter order rather than slot order.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.primaryLabel.setTag(null);
    this.secondaryLabel.setTag(null);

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
      mDirtyFlags = 0x4L;
    }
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids are the BR ids that the setters notify.
    boolean variableSet = true;
    if (7 == variableId) {
      setSecondaryText((String) variable);
    }
    else if (10 == variableId) {
      setPrimaryText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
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
    // Snapshot and clear under the lock, so a setter called while binding is kept for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Masks below: 0x5 = 0x1|0x4 and 0x6 = 0x2|0x4. After setPrimaryText alone the flags are 0x1,
    // so only the primary label is rebound.
    java.lang.String PrimaryText = primaryText;
    java.lang.String SecondaryText = secondaryText;
    // dirty bits: 0x1 primaryText, 0x2 secondaryText, 0x4 all
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.primaryLabel, PrimaryText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.secondaryLabel, SecondaryText);
    }
  }
  @Override
  public void setSecondaryText(@Nullable java.lang.String SecondaryText) {
    this.secondaryText = SecondaryText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setPrimaryText(@Nullable java.lang.String PrimaryText) {
    this.primaryText = PrimaryText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
}
