package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.R;

/**
 * Debug screen binding with no expressions. It only maps the root and eight views by id, so the
 * dirty flag holds at most the rebind-all bit.
 */
public class DebugActivityBinding extends DebugBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.activity_debug_daily_update_timestamp, 1);
    viewsWithIds.put(R.id.activity_debug_daily_update_timestamp_button, 2);
    viewsWithIds.put(R.id.activity_debug_daily_worker, 3);
    viewsWithIds.put(R.id.activity_debug_cancel_daily_worker, 4);
    viewsWithIds.put(R.id.activity_debug_air_info_worker, 5);
    viewsWithIds.put(R.id.activity_debug_cancel_air_info_worker, 6);
    viewsWithIds.put(R.id.activity_debug_sync_trakt_worker, 7);
    viewsWithIds.put(R.id.activity_debug_toggle_premium, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  private long mDirtyFlags = -1;



  public DebugActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root at 0 and the eight ids at 1 to 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
  }

  private DebugActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the ids and arguments follow DebugBaseBinding: slot 5 is air info, 6 cancel air
    // info, 4 cancel daily, 1 the timestamp input, 2 the timestamp button, 3 the daily worker, 7
    // sync and 8 premium.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[6]
        , (android.widget.Button) bindings[4]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.Button) bindings[7]
        , (android.widget.Button) bindings[8]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
    // Nothing to bind here. Clearing the flag ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
