/*
 * Binds the network row layout, which declares no variables. The public constructor has
 * mapBindings fill a three-slot array, with the root at 0, the icon at 1 and the text at 2. The
 * private constructor passes those slots to the parent and calls invalidateAll. executeBindings
 * only resets the dirty flag, because there are no expressions to evaluate.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allenix.showtracker2.R;

public class CardEpisodeNetworkBindingImpl extends CardEpisodeNetworkBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_episode_network_icon, 1);
    sViewsWithIds.put(R.id.card_episode_network_text, 2);
  }

  // currently derived dirty flags
  private long mDirtyFlags = -1;

  public CardEpisodeNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size must be the highest slot plus one; with a size of 2, slot 2 would be out of
    // range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
      // Any nonzero bit counts as pending. After the initial -1, only invalidateAll sets a bit,
      // and that bit is 0x1.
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

  private CardEpisodeNetworkBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the tag on the root view, which mapBindings used to find it.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
