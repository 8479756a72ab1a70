/*
 * Binds a Fragment, then build() creates the Hilt FragmentComponent for it.
 */
package di.component;

import androidx.fragment.app.Fragment;

public interface FragmentComponentBuilder {
  FragmentComponentBuilder fragment(Fragment fragment);

  dagger.hilt.android.components.FragmentComponent build();
}
