/*
 * Exposes three nested containers of an episode card: the outer card view, the constraint-layout
 * body and a linear content column. The concrete binding resolves them from its view array and
 * passes them in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EpisodeCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardContent;

  @NonNull
  public final ConstraintLayout cardBody;

  @NonNull
  public final CardView cardView;

  protected EpisodeCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardContent, ConstraintLayout cardBody, CardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContent = cardContent;
    this.cardBody = cardBody;
    this.cardView = cardView;
  }
}
