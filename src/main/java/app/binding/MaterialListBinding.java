/*
 * Abstract base that stores a layout's MaterialButton and RecyclerView as public final fields. It
 * passes the binding component, root and observed field count straight to ViewDataBinding and
 * keeps no state of its own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class MaterialListBinding extends ViewDataBinding {

  // views
  @NonNull
  public final MaterialButton button;
  @NonNull
  public final RecyclerView recyclerView;

  protected MaterialListBinding(Object bindingComponent, View root, int localFieldCount
    , MaterialButton button
    , RecyclerView recyclerView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.recyclerView = recyclerView;
  }
}
