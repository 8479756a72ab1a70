/*
 * Exposes the schedule screen's recycler view and its frame-layout container. Both are located by
 * the concrete binding and stored once in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentScheduleBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout container;

  protected FragmentScheduleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.container = container;
  }
}
