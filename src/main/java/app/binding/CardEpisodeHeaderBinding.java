/*
 * Holds typed references to the four views of an episode card header: a root constraint layout,
 * title and subtitle text views, and a watched-state image. The concrete binding finds these views
 * in the inflated tree and passes them to the constructor, which stores them in final fields for
 * direct access.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardEpisodeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cardRoot;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final ImageView cardWatched;

  protected CardEpisodeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cardRoot, TextView cardSubtitle, TextView cardTitle, ImageView cardWatched) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.cardWatched = cardWatched;
  }
}
