/*
 * Abstract data-binding holder for the shimmer episode placeholder, exposing a thumbnail ImageView
 * and the root ShimmerContainer; the field is declared after the constructor, but both final
 * fields are assigned there.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.views.ShimmerContainer;

public abstract class ShimmerEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  protected ShimmerEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, ShimmerContainer shimmerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.shimmerContainer = shimmerContainer;
  }

  @NonNull
  public final ShimmerContainer shimmerContainer;
}
