package di.component;

import androidx.lifecycle.w_2;

/**
 * Builder that takes the saved state handle and lifecycle before build.
 */
public interface ViewModelComponentBuilder {
  ViewModelComponentBuilder savedStateHandle(w_2 handle);

  ViewModelComponentBuilder viewModelLifecycle(xb.c_2 viewModelLifecycle);

  yb.e_2 build();
}
