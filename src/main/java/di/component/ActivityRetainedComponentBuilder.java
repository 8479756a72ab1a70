/*
 * Takes a SavedStateHandleHolder and, through build(), yields a Hilt ActivityRetainedComponent
 * bound to it.
 */
package di.component;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public interface ActivityRetainedComponentBuilder {
  ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);

  dagger.hilt.android.components.ActivityRetainedComponent build();
}
