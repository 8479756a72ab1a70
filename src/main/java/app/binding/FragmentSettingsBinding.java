/*
 * Holds references to the settings screen's account header, connect and error views, and the sync
 * controls inside the settings card, so screen code can reach them without lookups. The
 * constructor only stores what the concrete binding passes in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.views.ExpandableTextView;

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button connectButton;

  @NonNull
  public final ExpandableTextView description;

  @NonNull
  public final CardView errorLayout;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final TextView lastSync;

  /**
   * Unlike the other fields this one is nullable: the concrete binding passes null when no view
   * fills its slot, so callers must check it before use.
   */
  @Nullable
  public final SwitchItemBinding periodicSync;

  @NonNull
  public final CardView settingsLayout;

  @NonNull
  public final TextView syncLogs;

  @NonNull
  public final TextView syncNow;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  /**
   * The parameter order fixes which argument becomes which field, so the concrete binding must
   * pass its slots in exactly this order.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button connectButton, ExpandableTextView description, CardView errorLayout,
      ImageView infoButton, TextView lastSync, SwitchItemBinding periodicSync,
      CardView settingsLayout, TextView syncLogs, TextView syncNow, TextView title,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = connectButton;
    this.description = description;
    this.errorLayout = errorLayout;
    this.infoButton = infoButton;
    this.lastSync = lastSync;
    this.periodicSync = periodicSync;
    this.settingsLayout = settingsLayout;
    this.syncLogs = syncLogs;
    this.syncNow = syncNow;
    this.title = title;
    this.userName = userName;
  }
}
