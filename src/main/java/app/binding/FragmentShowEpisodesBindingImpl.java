/*
 * Binds the show-episodes fragment layout, which has no variables. It locates the root, the
 * included season card and two recycler views, and its only binding work is to forward rebinds to
 * the season card. executeBindings clears the dirtyFlags mask, and hasPendingBindings checks that
 * mask together with the card's own state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

public class FragmentShowEpisodesBindingImpl extends FragmentShowEpisodesBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public FragmentShowEpisodesBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root layout, 1 the season card, and 2 and 3 the recycler views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private FragmentShowEpisodesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is reserved, and onFieldChange maps it to the season card.
    super(bindingComponent, root, 1, (RecyclerView) bindings[3], (SeasonItemBinding) bindings[1], (RecyclerView) bindings[2]);
    setContainedBinding(this.seasonCard);
    this.rootLayout = (ConstraintLayout)bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets bit 0x1 only for field id 0; any other id returns false.
   */
  private boolean onSeasonCardChanged(SeasonItemBinding seasonCard, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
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
      default:
        return false;
      case 0:
        break;
    } 
    return onSeasonCardChanged((SeasonItemBinding)object, fieldId);
  }

  @Override
  protected void executeBindings() {
    // No view here depends on the mask, so it is only cleared, and the season card still runs its
    // own bindings.
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    executeBindingsOn(this.seasonCard);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.seasonCard.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2 is bit 0x2, the full-rebind bit, kept apart from the 0x1 bit that season-card changes
      // set.
      this.dirtyFlags = 2L;
    } 
    this.seasonCard.invalidateAll();
    super.requestRebind();
  }

  static {
    // The season card is included inside slot 0 and fills slot 1, and the two recycler view ids
    // fill slots 2 and 3.
    includes = new ViewDataBinding.IncludedLayouts(4);
    int[] includeIndexes = { 1 };
    int[] includeLayoutIds = { R.layout.card_season };
    includes.setIncludes(0, new String[] { "card_season" }, includeIndexes, includeLayoutIds);
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.fragment_show_episodes_season_rv, 2);
    viewsWithIds.put(R.id.fragment_show_episodes_recycler_view, 3);
  }
}
