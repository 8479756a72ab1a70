/*
 * Holds the views of the show-episodes fragment layout, namely two recycler views and the binding
 * of an included season card, all fixed at construction.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentShowEpisodesBinding extends ViewDataBinding {
  public final RecyclerView episodesRecyclerView;

  public final SeasonItemBinding seasonCard;

  public final RecyclerView seasonRecyclerView;

  /**
   * The subclass supplies the views it found, and the count of observed fields passes straight to
   * ViewDataBinding.
   */
  protected FragmentShowEpisodesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView episodesRecyclerView, SeasonItemBinding seasonCard,
      RecyclerView seasonRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodesRecyclerView = episodesRecyclerView;
    this.seasonCard = seasonCard;
    this.seasonRecyclerView = seasonRecyclerView;
  }
}
