/*
 * Declares the views and variables of the statistics screen layout. The views form three groups,
 * episodes, watched and overall, each made of a frame, a StatisticCardBaseBinding card and a
 * ChartPremiumBinding summary, all inside a scroll view and a content layout. The four variables
 * sit in protected fields, and each has an abstract setter for the concrete subclass to implement.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allenix.showtracker2.features.statistics.StatisticsActivity;

import statistics2.StatisticItem;

public abstract class StatisticsBaseBinding extends androidx.databinding.ViewDataBinding {

  // variables
  @Nullable protected StatisticItem episodesItem;
  @Nullable protected StatisticItem watchedItem;
  @Nullable protected StatisticItem overallItem;
  @Nullable protected StatisticsActivity activity;

  // views
  @NonNull public final ChartPremiumBinding episodesSummary;
  @NonNull public final android.widget.FrameLayout episodesFrame;
  /**
   * Typed as the base card binding, so setStatistic can be called on it whatever concrete card
   * binding fills the slot.
   */
  @NonNull public final StatisticCardBaseBinding episodesCard;
  @NonNull public final ChartPremiumBinding overallSummary;
  @NonNull public final android.widget.FrameLayout overallFrame;
  @NonNull public final StatisticCardBaseBinding overallCard;
  @NonNull public final android.widget.ScrollView scrollView;
  @NonNull public final StatisticCardBaseBinding watchedCard;
  @NonNull public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
  @NonNull public final ChartPremiumBinding watchedSummary;
  @NonNull public final android.widget.FrameLayout watchedFrame;

  /**
   * The eleven view arguments are positional and several share a type, so their order must match
   * the intended field: summary, frame and card for episodes, then the same for overall, then
   * scroll view, watched card, content layout, watched summary and watched frame.
   */
  protected StatisticsBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, ChartPremiumBinding episodesSummary, android.widget.FrameLayout episodesFrame, StatisticCardBaseBinding episodesCard, ChartPremiumBinding overallSummary, android.widget.FrameLayout overallFrame, StatisticCardBaseBinding overallCard, android.widget.ScrollView scrollView, StatisticCardBaseBinding watchedCard, androidx.constraintlayout.widget.ConstraintLayout contentLayout, ChartPremiumBinding watchedSummary, android.widget.FrameLayout watchedFrame) {
    super(bindingComponent, root, localFieldCount);
    this.episodesSummary = episodesSummary;
    this.episodesFrame = episodesFrame;
    this.episodesCard = episodesCard;
    this.overallSummary = overallSummary;
    this.overallFrame = overallFrame;
    this.overallCard = overallCard;
    this.scrollView = scrollView;
    this.watchedCard = watchedCard;
    this.contentLayout = contentLayout;
    this.watchedSummary = watchedSummary;
    this.watchedFrame = watchedFrame;
  }

  abstract public void setEpisodesItem(@Nullable StatisticItem episodesItem);

  abstract public void setWatchedItem(@Nullable StatisticItem watchedItem);

  abstract public void setOverallItem(@Nullable StatisticItem overallItem);

  abstract public void setActivity(@Nullable StatisticsActivity activity);

}
