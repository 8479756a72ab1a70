/*
 * Abstract base for the empty search state, holding a root layout, two labels and an icon plus the
 * primary and secondary text values. EmptySearchLayoutBinding implements the setters, which store
 * the value, mark it dirty and request a rebind. Its next executeBindings copies primaryText into
 * primaryLabel and secondaryText into secondaryLabel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EmptySearchBinding extends ViewDataBinding {

  // views
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final TextView primaryLabel;
  @NonNull
  public final ImageView searchIcon;
  @NonNull
  public final TextView secondaryLabel;

  // values
  @Nullable
  protected String primaryText;
  @Nullable
  protected String secondaryText;

  protected EmptySearchBinding(Object bindingComponent, View root, int localFieldCount
    , RelativeLayout rootLayout
    , TextView primaryLabel
    , ImageView searchIcon
    , TextView secondaryLabel
      ) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.primaryLabel = primaryLabel;
    this.searchIcon = searchIcon;
    this.secondaryLabel = secondaryLabel;
  }

  /**
   * ArchiveFragmentBinding calls both setters with string resources whenever the all-properties
   * bit is set in its executeBindings.
   */
  public abstract void setSecondaryText(@Nullable String SecondaryText);

  public abstract void setPrimaryText(@Nullable String PrimaryText);

}
