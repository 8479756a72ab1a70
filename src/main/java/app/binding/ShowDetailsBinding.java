/*
 * Holds the show details layout's views: three included action bindings, a scroll view, and the
 * labelled text, rating, progress and next-episode views. Each field is final and set once from
 * the constructor's arguments, so the subclass decides which slot becomes which field. The parent
 * ViewDataBinding handles only the component, the root and the count of observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.views.ExpandableTextView;

public abstract class ShowDetailsBinding extends ViewDataBinding {
  /**
   * The three included action bindings. The subclass sets a fixed icon on each of them and runs
   * their bindings whenever it binds.
   */
  public final FabIconBinding choosePosterAction;

  public final FabIconBinding timelineAction;

  public final FabIconBinding manualUpdateAction;

  public final Barrier barrier;

  public final ExpandableTextView description;

  public final CardView descriptionLayout;

  /**
   * Slot 0 in ShowDetailsBindingImpl, which makes it the outermost view of the layout.
   */
  public final NestedScrollView scrollView;

  public final TextView genres;

  public final TextView genresTitle;

  public final TextView network;

  public final TextView networkTitle;

  public final CardView nextEpisodeLayout;

  public final TextView nextEpisodeSubtitle;

  public final TextView nextEpisodeTitle;

  public final ImageView nextEpisodeWatchedEye;

  public final ProgressBar progressBar;

  public final TextView progressCount;

  public final RatingBar ratingBar;

  public final TextView ratingText;

  public final TextView ratingTitle;

  public final TextView runtime;

  public final TextView runtimeTitle;

  public final TextView showContentProgressTitle;

  public final TextView status;

  public final TextView statusTitle;

  /**
   * Views are taken in the same order as the fields. Callers must pass each view in its own
   * position, because every parameter of the same type would accept any other of that type without
   * error.
   */
  protected ShowDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FabIconBinding choosePosterAction, FabIconBinding timelineAction,
      FabIconBinding manualUpdateAction, Barrier barrier, ExpandableTextView description,
      CardView descriptionLayout, NestedScrollView scrollView, TextView genres, TextView genresTitle,
      TextView network, TextView networkTitle, CardView nextEpisodeLayout,
      TextView nextEpisodeSubtitle, TextView nextEpisodeTitle, ImageView nextEpisodeWatchedEye,
      ProgressBar progressBar, TextView progressCount, RatingBar ratingBar, TextView ratingText,
      TextView ratingTitle, TextView runtime, TextView runtimeTitle,
      TextView showContentProgressTitle, TextView status, TextView statusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choosePosterAction = choosePosterAction;
    this.timelineAction = timelineAction;
    this.manualUpdateAction = manualUpdateAction;
    this.barrier = barrier;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.scrollView = scrollView;
    this.genres = genres;
    this.genresTitle = genresTitle;
    this.network = network;
    this.networkTitle = networkTitle;
    this.nextEpisodeLayout = nextEpisodeLayout;
    this.nextEpisodeSubtitle = nextEpisodeSubtitle;
    this.nextEpisodeTitle = nextEpisodeTitle;
    this.nextEpisodeWatchedEye = nextEpisodeWatchedEye;
    this.progressBar = progressBar;
    this.progressCount = progressCount;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.ratingTitle = ratingTitle;
    this.runtime = runtime;
    this.runtimeTitle = runtimeTitle;
    this.showContentProgressTitle = showContentProgressTitle;
    this.status = status;
    this.statusTitle = statusTitle;
  }
}
