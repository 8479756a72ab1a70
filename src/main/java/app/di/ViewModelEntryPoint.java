/*
 * Declares a memberless type that is both a Hilt service component and ShowsDependencies.
 */
package app.di;

import app.shows.ShowsDependencies;

public abstract class ViewModelEntryPoint implements ShowsDependencies, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
}
