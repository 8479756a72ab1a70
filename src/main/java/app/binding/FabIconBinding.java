/*
 * Exposes a floating action button and an icon variable. The concrete binding implements setIcon,
 * storing the drawable in the protected icon field so the next binding pass can apply it to the
 * button.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabIconBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  protected FabIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  protected Drawable icon;
}
