/*
 * Abstract base holding a season card's six views: the card container, the expand and watched
 * icons, a progress bar and two text views. SeasonCardBinding resolves them from ids and passes
 * them in. It declares no variables and its executeBindings only clears flags, so the binding
 * itself never writes to these views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SeasonItemBinding extends ViewDataBinding {

  // views
  @NonNull
  public final CardView cardContainer;
  @NonNull
  public final ImageView expandIcon;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView seasonProgressText;
  @NonNull
  public final TextView seasonText;
  @NonNull
  public final ImageView watchedIcon;

  protected SeasonItemBinding(Object bindingComponent, View root, int localFieldCount
    , CardView cardContainer
    , ImageView expandIcon
    , ProgressBar progressBar
    , TextView seasonProgressText
    , TextView seasonText
    , ImageView watchedIcon
      ) {
    super(bindingComponent, root, localFieldCount);
    this.cardContainer = cardContainer;
    this.expandIcon = expandIcon;
    this.progressBar = progressBar;
    this.seasonProgressText = seasonProgressText;
    this.seasonText = seasonText;
    this.watchedIcon = watchedIcon;
  }
}
