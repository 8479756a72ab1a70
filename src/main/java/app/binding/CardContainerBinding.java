package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.R;

/**
 * Binding for a layout with no variables, so its dirty flag only ever holds the rebind-all bit
 * 0x1.
 */
public class CardContainerBinding extends SearchResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.card_container, 1);
  }

  // views
  @NonNull
  private final CardView cardContainer;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1;


  public CardContainerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: slot 0 is the root, used as cardContainer, and slot 1 is the view with id
    // card_container, which is handed to the included card binding.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  private CardContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // the included card is only bound when its view is present
    super(bindingComponent, root, 0
        , bindings[1] != null ? MiscAddableCardBinding.bind((View) bindings[1]) : null
        );
    this.cardContainer = (CardView) bindings[0];
    this.cardContainer.setTag(null);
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
    // There are no expressions to evaluate, so binding only clears the pending flag.
    synchronized(this) {
      mDirtyFlags = 0;
    }

  }


}
