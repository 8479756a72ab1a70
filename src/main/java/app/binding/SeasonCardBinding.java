package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.R;

/**
 * Season card binding with no expressions. It only maps the root and six views by id, so the dirty
 * flag never holds more than the rebind-all bit.
 */
public class SeasonCardBinding extends SeasonItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.card_season, 1);
    viewsWithIds.put(R.id.card_season_progress_text, 2);
    viewsWithIds.put(R.id.card_season_expand, 3);
    viewsWithIds.put(R.id.card_season_text, 4);
    viewsWithIds.put(R.id.card_season_progress, 5);
    viewsWithIds.put(R.id.card_season_watched, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  private long mDirtyFlags = -1;



  public SeasonCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the root at 0 plus the six ids at 1 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
  }

  private SeasonCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow SeasonItemBinding's parameter order, so slots are taken out of sequence.
    // For example, expandIcon comes from slot 3 and seasonProgressText from slot 2.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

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
    // Nothing to bind here. Clearing the flag is what makes hasPendingBindings return false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
