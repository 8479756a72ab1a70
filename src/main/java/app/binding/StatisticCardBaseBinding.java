/*
 * Base for a card layout that shows one statistic with a title, an icon and a value view;
 * StatisticCardBinding implements setStatistic to store the item, observe it and schedule a
 * rebind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import statistics2.StatisticItem;

public abstract class StatisticCardBaseBinding extends androidx.databinding.ViewDataBinding {

  // variables
  @Nullable protected StatisticItem statistic;

  // views
  @NonNull public final androidx.cardview.widget.CardView card;
  @NonNull public final android.widget.TextView title;
  @NonNull public final android.widget.ImageView icon;
  @NonNull public final android.widget.TextView value;

  protected StatisticCardBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, androidx.cardview.widget.CardView card, android.widget.TextView title, android.widget.ImageView icon, android.widget.TextView value) {
    super(bindingComponent, root, localFieldCount);
    this.card = card;
    this.title = title;
    this.icon = icon;
    this.value = value;
  }

  abstract public void setStatistic(@Nullable StatisticItem statistic);

}
