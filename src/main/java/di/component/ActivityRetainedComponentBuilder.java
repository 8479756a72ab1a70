package di.component;

import dagger.hilt.android.internal.managers.h_2;

/**
 * Builder that takes the saved-state holder before build is called.
 */
public interface ActivityRetainedComponentBuilder {
  ActivityRetainedComponentBuilder savedStateHandleHolder(h_2 holder);

  yb.b_2 build();
}
