/*
 * Wraps any root view without looking up children; bind rejects a null root with a
 * NullPointerException naming rootView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class IncludeRootBinding {
  @NonNull
  private final View rootView;

  private IncludeRootBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static IncludeRootBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeRootBinding(rootView);
  }
}
