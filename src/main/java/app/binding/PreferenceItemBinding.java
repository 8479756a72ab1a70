/*
 * Abstract data-binding holder for a preference row whose root is a LinearLayout. It takes three
 * layout variables, summary, icon and title, through abstract setters. The protected fields are
 * there for subclasses that implement those setters.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PreferenceItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  protected String mSummary;

  protected Drawable mIcon;

  protected String mTitle;

  protected PreferenceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public abstract void setSummary(@Nullable String summary);

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setTitle(@Nullable String title);
}
