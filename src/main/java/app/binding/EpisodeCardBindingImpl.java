/*
 * Builds an episode card from five included layouts and keeps their bindings in step with its own.
 * mapBindings fills nine slots: the card view at 0, three container layouts at 1 to 3, and the
 * included bindings at 4 to 8. Every lifecycle call fans out. invalidateAll marks this binding and
 * each child dirty, and hasPendingBindings is true if this binding or any child has work.
 * executeBindings clears its own flag and then runs each child, because the layout has no
 * variables to bind itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.allenix.showtracker2.R;

public class EpisodeCardBindingImpl extends EpisodeCardBinding  {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each call gives the parent slot holding the includes, the include names, the slots their
    // bindings take, and their layout resources. Slot 1 holds the header at 4, slot 2 holds the
    // poster and description at 5 and 6, and slot 3 holds the watched date and network rows at 7
    // and 8.
    sIncludes = new IncludedLayouts(9);
    sIncludes.setIncludes(1, new String[] {"card_episode_header"}, new int[] {4}, new int[] {R.layout.card_episode_header});
    sIncludes.setIncludes(2, new String[] {"card_episode_poster", "card_episode_description"}, new int[] {5, 6}, new int[] {R.layout.card_episode_poster, R.layout.card_episode_description});
    sIncludes.setIncludes(3, new String[] {"misc_watched_date", "card_episode_network"}, new int[] {7, 8}, new int[] {R.layout.misc_watched_date, R.layout.card_episode_network});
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

  public EpisodeCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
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
    // Runs each included binding after this binding's flag is cleared, in the order the includes
    // are declared.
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
        mDirtyFlags = 0x1L;
    }
    // Each child gets its own full invalidation, so a single parent rebind refreshes every include
    // as well.
    episodeHeader.invalidateAll();
    episodePoster.invalidateAll();
    episodeDescription.invalidateAll();
    watchedDate.invalidateAll();
    networkInfo.invalidateAll();
    requestRebind();
  }

  private EpisodeCardBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent parameters are content, body and card in that order, taken from slots 3, 2 and 0.
    // Swapping the slots would cast the wrong view.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[0]
        );
    this.cardContent.setTag(null);
    this.cardBody.setTag(null);
    this.cardView.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    // setContainedBinding links each include to this binding, so the include's rebind requests are
    // routed through here.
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
    // This call must come after every include field is assigned, because invalidateAll calls into
    // each child; any earlier, it would reach a field that is still null.
    invalidateAll();
  }

}
