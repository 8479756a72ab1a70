/*
 * Assembles an episode card from a card view, three nested container layouts and five included
 * bindings, and forwards each lifecycle call to those includes. mapBindings fills nine slots: the
 * card view at 0, the containers at 1 to 3 and the includes at 4 to 8. invalidateAll marks this
 * binding and every include dirty before one rebind request. hasPendingBindings checks this
 * binding first, then each include. executeBindings clears its own flag and runs each include,
 * since the layout has no variables of its own.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allenix.showtracker2.R;

public class EpisodeCardBindingImpl2 extends EpisodeCardBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(9);
    // The arguments are the parent slot, the include names, the slots for their bindings and their
    // layout resources. So the header binding lands at 4 under slot 1, the poster and description
    // at 5 and 6 under slot 2, and the watched date and network at 7 and 8 under slot 3.
    sIncludes.setIncludes(1, new String[] {"card_episode_header"}, new int[] {4}, new int[] {R.layout.card_episode_header});
    sIncludes.setIncludes(2, new String[] {"card_episode_poster", "card_episode_description"}, new int[] {5, 6}, new int[] {R.layout.card_episode_poster, R.layout.card_episode_description});
    sIncludes.setIncludes(3, new String[] {"misc_watched_date", "card_episode_network"}, new int[] {7, 8}, new int[] {R.layout.misc_watched_date, R.layout.card_episode_network});
    // With a null id map, every slot is reached through binding tags or the include table.
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  private final CardEpisodeHeaderBinding episodeHeader;

  @NonNull
  private final ShimmerEpisodeBinding episodePoster;

  @NonNull
  private final ExpandableTextBinding episodeDescription;

  @NonNull
  private final WatchedDateBinding watchedDate;

  @NonNull
  private final CardEpisodeNetworkBinding networkInfo;

  // currently derived dirty flags
  private long mDirtyFlags = -1;

  public EpisodeCardBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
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
    // executeBindingsOn runs each include's own pass, which is the only real binding work at this
    // level.
    executeBindingsOn(episodeHeader);
    executeBindingsOn(episodePoster);
    executeBindingsOn(episodeDescription);
    executeBindingsOn(watchedDate);
    executeBindingsOn(networkInfo);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Stops at the first include that has work, so later includes are not queried.
    if (episodeHeader.hasPendingBindings()) {
      return true;
    }
    if (episodePoster.hasPendingBindings()) {
      return true;
    }
    if (episodeDescription.hasPendingBindings()) {
      return true;
    }
    if (watchedDate.hasPendingBindings()) {
      return true;
    }
    if (networkInfo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Plain assignment drops any older bits. 0x1 alone is enough, because executeBindings
        // tests no bit.
        mDirtyFlags = 0x1L;
    }
    episodeHeader.invalidateAll();
    episodePoster.invalidateAll();
    episodeDescription.invalidateAll();
    watchedDate.invalidateAll();
    networkInfo.invalidateAll();
    requestRebind();
  }

  private EpisodeCardBindingImpl2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[0]
        );
    this.cardContent.setTag(null);
    this.cardBody.setTag(null);
    this.cardView.setTag(null);
    // Slot 1 has no public field; it is kept only so its tag can be cleared.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    // Registering each include as contained links it to this binding, so its rebind requests go
    // through here.
    this.episodeHeader = (CardEpisodeHeaderBinding) bindings[4];
    setContainedBinding(this.episodeHeader);
    this.episodePoster = (ShimmerEpisodeBinding) bindings[5];
    setContainedBinding(this.episodePoster);
    this.episodeDescription = (ExpandableTextBinding) bindings[6];
    setContainedBinding(this.episodeDescription);
    this.watchedDate = (WatchedDateBinding) bindings[7];
    setContainedBinding(this.watchedDate);
    this.networkInfo = (CardEpisodeNetworkBinding) bindings[8];
    setContainedBinding(this.networkInfo);
    setRootTag(root);
    // This call must come last: it calls invalidateAll on all five includes, and those fields
    // would be null before they are assigned.
    invalidateAll();
  }

}
