/*
 * Takes a SavedStateHandle and a ViewModelLifecycle through chained setters, then build() yields a
 * Hilt ViewModelComponent bound to both.
 */
package di.component;

import androidx.lifecycle.SavedStateHandle;

public interface ViewModelComponentBuilder {
  ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

  ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle viewModelLifecycle);

  dagger.hilt.android.components.ViewModelComponent build();
}
