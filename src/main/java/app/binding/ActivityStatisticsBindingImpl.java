/*
 * Binds the statistics screen layout. It maps the inflated views into an eleven-slot array, wraps
 * three chart views and three included statistic cards, and pushes three StatisticItem values into
 * those cards. Setters and onFieldChange OR bits into a shared dirtyFlags mask under the object's
 * lock. executeBindings takes and clears that mask in one synchronized step, updates only the
 * cards whose bits are set, then lets each card run its own bindings. Clicks on the three card
 * roots go through PositionClickListener to onItemClick, which hands the matching item and the
 * clicked view to the activity.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.PositionClickListener;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.statistics.StatisticsActivity;
import statistics2.StatisticItem;

public class ActivityStatisticsBindingImpl extends StatisticsBaseBinding implements PositionClickListener.ItemClickCallback {
  /**
   * Describes the three statistic card layouts included inside slot 1, so that mapBindings fills
   * slots 8, 9 and 10 with their bindings.
   */
  private static final ViewDataBinding.IncludedLayouts includes;

  /**
   * Maps the three chart view ids to slots 5, 6 and 7 of the bindings array.
   */
  private static final SparseIntArray viewsWithIds;

  /**
   * Click listener with source id 3, which onItemClick routes to the watched item.
   */
  private final View.OnClickListener onClickCallback3;

  /**
   * Click listener with source id 1, which onItemClick routes to the episodes item.
   */
  private final View.OnClickListener onClickCallback1;

  /**
   * Click listener with source id 2, which onItemClick routes to the overall item.
   */
  private final View.OnClickListener onClickCallback2;

  /**
   * Pending-change bits: 0x2 is the overall item, 0x4 the episodes item, 0x10 the watched item,
   * 0x40 the activity and 0x80 a full rebind. Bits 0x1, 0x8 and 0x20 are set from the three cards.
   * The mask starts as all ones until the constructor's invalidateAll sets it to 0x80.
   */
  private long dirtyFlags = -1L;

  public ActivityStatisticsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and returns the 11-slot array that the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
  }

  private ActivityStatisticsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 0 to 4 hold the scroll view, the content layout and three frames. Slots 5 to 7 hold
    // the charts, which ChartPremiumBinding.bind wraps when present and which are passed as null
    // otherwise. Slots 8 to 10 hold the included cards. Six local fields are reserved for observed
    // objects.
    super(bindingComponent, root, 6, bindings[7] != null ? ChartPremiumBinding.bind((View) bindings[7]) : null, (FrameLayout) bindings[4], (StatisticCardBaseBinding) bindings[8], bindings[5] != null ? ChartPremiumBinding.bind((View) bindings[5]) : null, (FrameLayout) bindings[2], (StatisticCardBaseBinding) bindings[9], (ScrollView) bindings[0], (StatisticCardBaseBinding) bindings[10], (ConstraintLayout) bindings[1], bindings[6] != null ? ChartPremiumBinding.bind((View) bindings[6]) : null, (FrameLayout) bindings[3]);
    this.episodesFrame.setTag(null);
    // Links each included card to this binding as its container.
    setContainedBinding(this.episodesCard);
    this.overallFrame.setTag(null);
    setContainedBinding(this.overallCard);
    this.scrollView.setTag(null);
    setContainedBinding(this.watchedCard);
    this.contentLayout.setTag(null);
    this.watchedFrame.setTag(null);
    setRootTag(root);
    // These source ids must match the cases in onItemClick.
    this.onClickCallback3 = new PositionClickListener(this, 3);
    this.onClickCallback1 = new PositionClickListener(this, 1);
    this.onClickCallback2 = new PositionClickListener(this, 2);
    // Marks everything for a first full bind, and that bind attaches the click listeners.
    invalidateAll();
  }

  /**
   * Each of the six change handlers sets its own bit only for field id 0. Any other id returns
   * false and leaves the mask untouched.
   */
  private boolean onThirdIncludeChanged(StatisticCardBaseBinding thirdInclude, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onFirstIncludeChanged(StatisticCardBaseBinding firstInclude, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onSecondIncludeChanged(StatisticCardBaseBinding secondInclude, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onFirstItemChanged(StatisticItem firstItem, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onThirdItemChanged(StatisticItem thirdItem, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }

  private boolean onSecondItemChanged(StatisticItem secondItem, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids are the BR ids that the setters notify.
    boolean variableSet = true;
    if (1 == variableId) {
      setActivity((StatisticsActivity) variable);
    }
    else if (3 == variableId) {
      setEpisodesItem((StatisticItem) variable);
    }
    else if (6 == variableId) {
      setOverallItem((StatisticItem) variable);
    }
    else if (9 == variableId) {
      setWatchedItem((StatisticItem) variable);
    }
    else {
      // Returning false tells the caller that this binding has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids follow the updateRegistration calls: 1 is the overall item, 2 the episodes
    // item and 4 the watched item. Ids 0, 3 and 5 go to the include handlers.
    switch (localFieldId) {
      default:
        return false;
      case 5:
        return onSecondIncludeChanged((StatisticCardBaseBinding)object, fieldId);
      case 4:
        return onThirdItemChanged((StatisticItem)object, fieldId);
      case 3:
        return onFirstIncludeChanged((StatisticCardBaseBinding)object, fieldId);
      case 2:
        return onFirstItemChanged((StatisticItem)object, fieldId);
      case 1:
        return onSecondItemChanged((StatisticItem)object, fieldId);
      case 0:
        break;
    } 
    return onThirdIncludeChanged((StatisticCardBaseBinding)object, fieldId);
  }

  @Override
  public void setActivity(StatisticsActivity Activity) {
    // The activity is only stored and flagged. executeBindings never reads bit 0x40, because
    // onItemClick fetches the activity when a click arrives.
    this.activity = Activity;
    synchronized (this) {
      this.dirtyFlags |= 0x40L;
    } 
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setEpisodesItem(StatisticItem FirstItem) {
    // Registers the new item under local field 2, so its later whole-object changes reach
    // onFirstItemChanged and set the same 0x4 bit.
    updateRegistration(2, FirstItem);
    this.episodesItem = FirstItem;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setOverallItem(StatisticItem SecondItem) {
    updateRegistration(1, SecondItem);
    this.overallItem = SecondItem;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setWatchedItem(StatisticItem ThirdItem) {
    updateRegistration(4, ThirdItem);
    this.watchedItem = ThirdItem;
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // Source ids 1, 2 and 3 pick the episodes, overall and watched item, and any other id does
    // nothing. Without an activity the click is dropped, but a null item is still passed on.
    StatisticItem item;
    StatisticsActivity activity;
    switch (sourceId) {
      case 3:
        item = this.watchedItem;
        activity = this.activity;
        if (activity != null)
          activity.onFilterSelected(item, callbackArg_0); 
        return;
      case 2:
        item = this.overallItem;
        activity = this.activity;
        if (activity != null)
          activity.onFilterSelected(item, callbackArg_0); 
        return;
      case 1:
        break;
      default:
        return;
    } 
    StatisticsActivity statisticsActivity = this.activity;
    item = this.episodesItem;
    if (statisticsActivity != null)
      statisticsActivity.onFilterSelected(item, callbackArg_0); 
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    StatisticItem secondItem = this.overallItem;
    StatisticItem firstItem = this.episodesItem;
    StatisticItem thirdItem = this.watchedItem;
    // 0x80 is set by invalidateAll(); the click listeners are attached on a full rebind.
    if ((dirtyFlags & 0x80L) != 0L) {
      this.episodesCard.getRoot().setOnClickListener(this.onClickCallback1);
      this.overallCard.getRoot().setOnClickListener(this.onClickCallback2);
      this.watchedCard.getRoot().setOnClickListener(this.onClickCallback3);
    } 
    // 0x84 is the full-rebind bit plus the episodes bit. For example, after setOverallItem alone
    // the mask is 0x2, so 0x2 & 0x84 and 0x2 & 0x90 are zero and only the overall card receives
    // setStatistic.
    if ((dirtyFlags & 0x84L) != 0L)
      this.episodesCard.setStatistic(firstItem); 
    if ((dirtyFlags & 0x82L) != 0L)
      this.overallCard.setStatistic(secondItem); 
    if ((dirtyFlags & 0x90L) != 0L)
      this.watchedCard.setStatistic(thirdItem); 
    // Each card then runs its own pending bindings, even when none of its bits were set here.
    executeBindingsOn(this.episodesCard);
    executeBindingsOn(this.overallCard);
    executeBindingsOn(this.watchedCard);
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if this mask is non-zero or if any card still has pending work.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.episodesCard.hasPendingBindings())
      return true; 
    if (this.overallCard.hasPendingBindings())
      return true; 
    if (this.watchedCard.hasPendingBindings())
      return true; 
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 128 is 0x80, the full-rebind bit. It replaces any earlier bits, because every card is
      // rebound under it anyway.
      this.dirtyFlags = 128L;
    } 
    this.episodesCard.invalidateAll();
    this.overallCard.invalidateAll();
    this.watchedCard.invalidateAll();
    super.requestRebind();
  }

  static {
    // Eleven slots, matching the count given to mapBindings.
    includes = new ViewDataBinding.IncludedLayouts(11);
    int[] includeIndexes = { 8, 9, 10 };
    int[] includeLayoutIds = { R.layout.misc_statistics_item, R.layout.misc_statistics_item, R.layout.misc_statistics_item };
    includes.setIncludes(1, new String[] { "misc_statistics_item", "misc_statistics_item", "misc_statistics_item" }, includeIndexes, includeLayoutIds);
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.month_chart, 5);
    viewsWithIds.put(R.id.weekday_chart, 6);
    viewsWithIds.put(R.id.hour_chart, 7);
  }
}
