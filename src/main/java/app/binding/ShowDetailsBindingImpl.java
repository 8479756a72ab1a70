/*
 * Binds the show details layout, which declares no variables. It locates twenty-six views and, on
 * the first full bind, sets a fixed icon on each of three included action bindings. Changes
 * reported by those actions set their own bits through onFieldChange, and executeBindings forwards
 * rebinds to all three whatever the mask holds. The mask is swapped for zero under the lock before
 * use, so bits set during a bind wait for the next pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.views.ExpandableTextView;

import androidx.appcompat.content.res.AppCompatResources;

public class ShowDetailsBindingImpl extends ShowDetailsBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public ShowDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Twenty-six slots: 0 is the scroll view, 1 the inner root layout, 2 to 4 the included
    // actions, and 5 to 25 the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, includes, viewsWithIds));
  }

  private ShowDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The poster action comes from slot 4, the timeline action from slot 3 and the manual update
    // action from slot 2. Three local fields are reserved, one per action.
    super(bindingComponent, root, 3, (FabIconBinding) bindings[4], (FabIconBinding) bindings[3], (FabIconBinding) bindings[2], (Barrier) bindings[14], (ExpandableTextView) bindings[13], (CardView) bindings[12], (NestedScrollView) bindings[0], (TextView) bindings[25], (TextView) bindings[24], (TextView) bindings[16], (TextView) bindings[15], (CardView) bindings[8], (TextView) bindings[11], (TextView) bindings[10], (ImageView) bindings[9], (ProgressBar) bindings[7], (TextView) bindings[6], (RatingBar) bindings[22], (TextView) bindings[23], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[5], (TextView) bindings[21], (TextView) bindings[20]);
    setContainedBinding(this.choosePosterAction);
    setContainedBinding(this.timelineAction);
    setContainedBinding(this.manualUpdateAction);
    this.scrollView.setTag(null);
    this.rootLayout = (ConstraintLayout)bindings[1];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Bits: 0x1 is the poster action, 0x2 the timeline action, 0x4 the manual update action and 0x8
   * a full rebind. Each handler sets its bit only for field id 0.
   */
  private boolean onTimelineActionChanged(FabIconBinding timelineAction, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onPosterActionChanged(FabIconBinding posterAction, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onManualUpdateActionChanged(FabIconBinding manualUpdateAction, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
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
    // Local field 0 is the poster action, 1 the timeline action and 2 the manual update action.
    switch (localFieldId) {
      default:
        return false;
      case 2:
        return onManualUpdateActionChanged((FabIconBinding)object, fieldId);
      case 1:
        return onTimelineActionChanged((FabIconBinding)object, fieldId);
      case 0:
        break;
    } 
    return onPosterActionChanged((FabIconBinding)object, fieldId);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // The action icons are static and only set on a full rebind.
    if ((dirtyFlags & 0x8L) != 0L) {
      // For example, if only the timeline action reported a change, the mask is 0x2 and 0x2 & 0x8
      // is zero. The icons are then left as they are, while all three actions still run their
      // bindings below.
      this.choosePosterAction.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_choose_poster));
      this.timelineAction.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_timeline));
      this.manualUpdateAction.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_manual_update));
    } 
    // The actions bind after their icons are set.
    executeBindingsOn(this.manualUpdateAction);
    executeBindingsOn(this.timelineAction);
    executeBindingsOn(this.choosePosterAction);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    // Checked in the same order executeBindings runs them, and the first one with work returns
    // true.
    if (this.manualUpdateAction.hasPendingBindings())
      return true; 
    if (this.timelineAction.hasPendingBindings())
      return true; 
    if (this.choosePosterAction.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 8 is the full-rebind bit 0x8, and it replaces any action bits.
      this.dirtyFlags = 8L;
    } 
    this.manualUpdateAction.invalidateAll();
    this.timelineAction.invalidateAll();
    this.choosePosterAction.invalidateAll();
    super.requestRebind();
  }

  static {
    // The three actions are included inside slot 1, and the id map fills slots 5 to 25 in the
    // order listed.
    includes = new ViewDataBinding.IncludedLayouts(26);
    int[] includeIndexes = { 2, 3, 4 };
    int[] includeLayoutIds = { R.layout.misc_action_circle, R.layout.misc_action_circle, R.layout.misc_action_circle };
    includes.setIncludes(1, new String[] { "misc_action_circle", "misc_action_circle", "misc_action_circle" }, includeIndexes, includeLayoutIds);
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.show_content_progress_title, 5);
    viewsWithIds.put(R.id.progress_count, 6);
    viewsWithIds.put(R.id.progress_bar, 7);
    viewsWithIds.put(R.id.next_episode_layout, 8);
    viewsWithIds.put(R.id.next_episode_watched_eye, 9);
    viewsWithIds.put(R.id.next_episode_title, 10);
    viewsWithIds.put(R.id.next_episode_subtitle, 11);
    viewsWithIds.put(R.id.description_layout, 12);
    viewsWithIds.put(R.id.description, 13);
    viewsWithIds.put(R.id.barrier, 14);
    viewsWithIds.put(R.id.network_title, 15);
    viewsWithIds.put(R.id.network, 16);
    viewsWithIds.put(R.id.runtime_title, 17);
    viewsWithIds.put(R.id.runtime, 18);
    viewsWithIds.put(R.id.rating_title, 19);
    viewsWithIds.put(R.id.status_title, 20);
    viewsWithIds.put(R.id.status, 21);
    viewsWithIds.put(R.id.rating_bar, 22);
    viewsWithIds.put(R.id.rating_text, 23);
    viewsWithIds.put(R.id.genres_title, 24);
    viewsWithIds.put(R.id.genres, 25);
  }
}
