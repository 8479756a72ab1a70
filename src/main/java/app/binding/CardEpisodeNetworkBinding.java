/*
 * Holds typed references to a network row: its root constraint layout, an icon and a text view.
 * The concrete binding locates these views and passes them in, and the constructor keeps them in
 * final fields for callers to read.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardEpisodeNetworkBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView networkText;

  protected CardEpisodeNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView networkIcon, TextView networkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.networkIcon = networkIcon;
    this.networkText = networkText;
  }
}
