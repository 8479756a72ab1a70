/*
 * View binding holder for a layout that contains a bar chart, a nested button layout and a
 * progress bar. bind() looks up each child by id in a fixed order, wraps the no_premium_container
 * view in its own ButtonLayoutBinding, and builds the holder only when every lookup succeeds.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.allenix.showtracker2.R;

public final class ChartPremiumBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final ButtonLayoutBinding noPremium;

  @NonNull
  public final ProgressBar progress;

  private ChartPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chart,
      @NonNull ButtonLayoutBinding noPremium, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.chart = chart;
    this.noPremium = noPremium;
    this.progress = progress;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartPremiumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.no_premium_container;
      View noPremium = ViewBindings.findChildViewById(rootView, id);
      if (noPremium == null) {
        break missingId;
      }
      // The nested view gets its own binding, so callers reach its children through noPremium
      // rather than through a plain View.
      ButtonLayoutBinding binding_noPremium = ButtonLayoutBinding.bind(noPremium);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast needs the root view to be a ConstraintLayout, or a ClassCastException is thrown.
      return new ChartPremiumBinding((ConstraintLayout) rootView, chart, binding_noPremium,
          progress);
    }
    // If chart and container are found but progress is not, id still holds R.id.progress here, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
