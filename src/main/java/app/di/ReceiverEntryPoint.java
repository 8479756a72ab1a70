/*
 * Declares, without members, a type that is a Hilt view model component and the entry point for
 * view model factories.
 */
package app.di;

public abstract class ReceiverEntryPoint implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
