/*
 * Holds the watched-date layout's views: its root layout, an icon and a text view, each set once
 * by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WatchedDateBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatImageView watchedDateIcon;

  public final TextView watchedDateText;

  protected WatchedDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView watchedDateIcon,
      TextView watchedDateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.watchedDateIcon = watchedDateIcon;
    this.watchedDateText = watchedDateText;
  }
}
