package app.di;

import app.shows.ShowsDependencies;

/**
 * View-model scoped aggregate adding ShowsDependencies to the Hilt interfaces.
 */
public abstract class ViewModelEntryPoint implements ShowsDependencies, yb.d_2, ec.a_2 {
}
