/*
 * Binds the episode header layout, which declares no variables, so its only work is locating views
 * and tracking one dirty flag. The public constructor has mapBindings fill a four-slot array from
 * the view tree. The private constructor then hands those slots to the abstract parent and calls
 * invalidateAll. executeBindings does nothing but clear the flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allenix.showtracker2.R;

public class CardEpisodeHeaderBindingImpl extends CardEpisodeHeaderBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to array slots: the watched image goes to 1, the title to 2 and the subtitle
    // to 3. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_episode_watched, 1);
    sViewsWithIds.put(R.id.card_episode_title, 2);
    sViewsWithIds.put(R.id.card_episode_subtitle, 3);
  }

  // currently derived dirty flags
  private long mDirtyFlags = -1;

  public CardEpisodeHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A size of 4 covers the root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
      // invalidateAll in the constructor replaces the initial -1 with 1, so a new binding reports
      // pending work until its first executeBindings.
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

  private CardEpisodeHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order: the subtitle is slot 3 and the title slot 2,
    // matching the id map above.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    // Clears the tag that mapBindings used to locate the root view.
    this.cardRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
