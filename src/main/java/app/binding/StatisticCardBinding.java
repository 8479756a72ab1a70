/*
 * Binds a statistic card to one observed StatisticItem. setStatistic registers the item as
 * observed local field 0, stores it and marks it dirty. Later property changes on the item arrive
 * in onFieldChange, which turns field ids into dirty bits. executeBindings uses masks over those
 * bits to reload only the icon and title resource, the value string or the selection background
 * that a change touches. invalidateAll sets bit 0x8, which every mask includes, so a full rebind
 * refreshes all three.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allenix.showtracker2.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import statistics2.StatisticItem;

public class StatisticCardBinding extends StatisticCardBaseBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No includes and no views found by id alone.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull private final androidx.constraintlayout.widget.ConstraintLayout root;
  private long dirtyFlags = -1;

  public StatisticCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids are the BR ids that the setters notify.
    boolean variableSet = true;
    // Id 5 is the one variable id this layout accepts; any other id returns false, so the caller
    // knows nothing was set.
    if (5 == variableId) {
      setStatistic((StatisticItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeStatistic((StatisticItem) object, fieldId);
    }
    return false;
  }

  // field ids are the generated property ids of the statistic item
  private boolean onChangeStatistic(
      StatisticItem Statistic, int fieldId) {
    // Field id 0 means the whole item changed and sets the same bit as replacing it; id 8 sets
    // 0x2, which only the background mask 0xb covers, and id 2 sets 0x4, which only the value mask
    // 0xd covers.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 8) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 2) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setStatistic(@Nullable StatisticItem statistic) {
    // Moves observation to the new item, or drops it when statistic is null, before storing it, so
    // later property changes of the old item no longer mark this card dirty.
    updateRegistration(0, statistic);
    this.statistic = statistic;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Tells observers of this binding that variable id 5 changed, then schedules the pass.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    StatisticItem statistic = this.statistic;
    int statisticTitleRes = 0;
    Drawable statisticIcon;
    String statisticValue;
    Drawable background;
    // Example: after setStatistic only bit 0x1 is set, so 0x9, 0xb and 0xd all match, and the
    // icon, title resource, background and value are all read; after a field id 8 change only 0x2
    // is set, so only the background is recomputed and applied.
    if ((dirtyFlags & 0xfL) != 0) {
      boolean selected = false;
      if ((dirtyFlags & 0x9L) != 0 && statistic != null) {
        statisticIcon = statistic.loadIcon(getRoot().getContext());
        statisticTitleRes = statistic.getTitleRes();
      } else {
        statisticIcon = null;
        statisticTitleRes = 0;
      }
      long selectionFlags = dirtyFlags & 0xbL;
      if (selectionFlags != 0) {
        if (statistic != null) {
          selected = statistic.isSelected();
        }
        if (selectionFlags != 0) {
          dirtyFlags |= selected ? 0x20L : 0x10L;
        }
        if (selected) {
          // When not selected the background is null, which clears any selected background set
          // earlier.
          background = AppCompatResources.getDrawable(this.root.getContext(), R.drawable.bg_statistics_item_selected);
        } else {
          background = null;
        }
      } else {
        background = null;
      }
      if ((dirtyFlags & 0xdL) != 0 && statistic != null) {
        statisticValue = statistic.getValue();
      } else {
        statisticValue = null;
      }
    } else {
      background = null;
      statisticIcon = null;
      statisticValue = null;
    }
    // The writes below use the same masks as the reads above, so a view is only touched when its
    // source value was recomputed.
    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.title, statisticValue);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.icon, statisticIcon);
      this.value.setText(statisticTitleRes);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      ViewBindingAdapter.setBackground(this.root, background);
    }
  }

  private StatisticCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    // Local field count 1 reserves the observed slot used for the statistic.
    super(bindingComponent, root, 1
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
    );
    this.card.setTag(null);
    this.title.setTag(null);
    this.icon.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.root.setTag(null);
    this.value.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
