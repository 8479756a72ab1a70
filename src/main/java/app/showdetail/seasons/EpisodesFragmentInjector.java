/*
 * Contract for supplying an EpisodesFragment's dependencies through one inject call.
 */
package app.showdetail.seasons;

public interface EpisodesFragmentInjector {
    void inject(EpisodesFragment object);
}
