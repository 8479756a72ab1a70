/*
 * Assigns EpisodesFragment's package-private dependencies from outside the fragment: the crash
 * logger, the episode repository the loader reads and the writer that schedules watched updates.
 */
package app.showdetail.seasons;

import data.repository.EpisodeRepository;
import services.ShowDataWriter;

import utils.CrashReporter;

public abstract class EpisodesFragmentFieldSetter {

    public static void setLogger(EpisodesFragment object, CrashReporter logger) {
        object.logger = logger;
    }

    public static void setEpisodeSource(EpisodesFragment object, EpisodeRepository episodeSource) {
        object.episodeSource = episodeSource;
    }

    public static void setWatchedListener(EpisodesFragment object, ShowDataWriter watchedListener) {
        object.watchedListener = watchedListener;
    }
}
