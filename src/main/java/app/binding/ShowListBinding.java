/*
 * Abstract base for show list screens holding the filter binding and the recycler.
 * ArchiveFragmentBinding passes 1 as localFieldCount and marks itself dirty when showFilter
 * changes, through local field 0.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ShowListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final ShowFilterBaseBinding showFilter;
  @NonNull
  public final RecyclerView showRecyclerView;

  protected ShowListBinding(Object bindingComponent, View root, int localFieldCount
    , ShowFilterBaseBinding showFilter
    , RecyclerView showRecyclerView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.showFilter = showFilter;
    this.showRecyclerView = showRecyclerView;
  }
}
