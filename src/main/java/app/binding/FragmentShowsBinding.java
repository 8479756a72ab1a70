/*
 * Exposes the shows screen's search button, its shows recycler, and its filter bar as a nested
 * ShowFilterBaseBinding that holds its own views and state. The concrete binding supplies all
 * three and also observes the filter binding for changes.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentShowsBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton searchFab;

  @NonNull
  public final ShowFilterBaseBinding filterLayout;

  @NonNull
  public final RecyclerView showsRecycler;

  protected FragmentShowsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton searchFab, ShowFilterBaseBinding filterLayout,
      RecyclerView showsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchFab = searchFab;
    this.filterLayout = filterLayout;
    this.showsRecycler = showsRecycler;
  }
}
