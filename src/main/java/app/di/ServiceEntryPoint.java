package app.di;

import app.shows.ShowsAppInjector;

import widget.nextup.ProviderCallback;

/**
 * Service-level aggregate covering app, widget provider and shows injectors.
 */
public abstract class ServiceEntryPoint implements AppInjector, ProviderCallback, ShowsAppInjector, zb.a_2.a_3,
    dagger.hilt.android.internal.managers.b_2.b_3, dagger.hilt.android.internal.managers.i_2.a_2, ec.a_2 {
}
