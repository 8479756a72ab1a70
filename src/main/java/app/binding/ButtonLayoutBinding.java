/*
 * Binds a layout whose root is a LinearLayout holding a button with id learn_more. Both views are
 * exposed through final fields, and bind is the only way to build one because the constructor is
 * private.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.allenix.showtracker2.R;

import androidx.viewbinding.ViewBindings;

public final class ButtonLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Button learnMoreButton;

  private ButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button learnMoreButton, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.learnMoreButton = learnMoreButton;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the shared error path below, which reports
    // the id still held in id.
    missingId: {
      id = R.id.learn_more;
      Button learnMoreButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (learnMoreButton == null) {
        break missingId;
      }

      // the root view itself is the content layout
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Passing the root twice makes rootView and contentLayout the same object.
      return new ButtonLayoutBinding(contentLayout, learnMoreButton, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
