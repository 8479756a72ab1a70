/*
 * Holds the views of a show filter layout: a search view and a chip group with four chips, exposed
 * as public final fields that the subclass sets once.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ShowFilterBaseBinding extends androidx.databinding.ViewDataBinding {

  // views
  @NonNull public final android.widget.LinearLayout container;
  @NonNull public final com.google.android.material.chip.Chip chipEnded;
  @NonNull public final com.google.android.material.chip.Chip chipContinuing;
  @NonNull public final com.google.android.material.chip.ChipGroup chipGroup;
  @NonNull public final com.google.android.material.chip.Chip chipWatched;
  @NonNull public final com.google.android.material.chip.Chip chipNewEpisodes;
  @NonNull public final androidx.appcompat.widget.SearchView searchView;

  /**
   * Arguments are positional and four of them share the Chip type, so swapping two still compiles
   * but stores a chip under the wrong field; the order here is continuing, ended, group, new
   * episodes, watched.
   */
  protected ShowFilterBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, android.widget.LinearLayout container, com.google.android.material.chip.Chip chipContinuing, com.google.android.material.chip.Chip chipEnded, com.google.android.material.chip.ChipGroup chipGroup, com.google.android.material.chip.Chip chipNewEpisodes, com.google.android.material.chip.Chip chipWatched, androidx.appcompat.widget.SearchView searchView) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.chipContinuing = chipContinuing;
    this.chipEnded = chipEnded;
    this.chipGroup = chipGroup;
    this.chipNewEpisodes = chipNewEpisodes;
    this.chipWatched = chipWatched;
    this.searchView = searchView;
  }
}
