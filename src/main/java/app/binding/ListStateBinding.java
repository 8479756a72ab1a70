/*
 * Holds the views of a list screen's state layout: a loading bar, a state panel with a retry
 * button, and the list itself, all fixed at construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListStateBinding extends ViewDataBinding {
  public final ProgressBar loadingBar;

  public final LinearLayout stateLayout;

  public final Button retryButton;

  public final RecyclerView recyclerView;

  /**
   * Arguments arrive in the order given here, which is not the slot order the subclass reads them
   * from.
   */
  protected ListStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar loadingBar, LinearLayout stateLayout, Button retryButton,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingBar = loadingBar;
    this.stateLayout = stateLayout;
    this.retryButton = retryButton;
    this.recyclerView = recyclerView;
  }
}
