package progress;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The season and episode numbers of a show's episodes, in ascending order, for choosing a watched
 * position: which seasons exist, and which episodes each season has.
 */
public class ProgressRange {

    private final TreeMap<Integer, TreeSet<Integer>> episodesBySeason = new TreeMap<>();

    public ProgressRange(List<PrimaryEpisode> episodes) {
        for (PrimaryEpisode episode : episodes) {
            episodesBySeason.computeIfAbsent(episode.getSeason(), s -> new TreeSet<>())
                    .add(episode.getEpisode());
        }
    }

    /**
     * Season numbers, lowest first; empty for no episodes.
     */
    public List<Integer> getSeasons() {
        return new ArrayList<>(episodesBySeason.keySet());
    }

    public int getFirstSeason() {
        return episodesBySeason.firstKey();
    }

    public int getLastSeason() {
        return episodesBySeason.lastKey();
    }

    /**
     * Episode numbers of the season, lowest first; empty for an unknown season.
     */
    public List<Integer> getEpisodes(int season) {
        TreeSet<Integer> episodes = episodesBySeason.get(season);
        return episodes == null ? new ArrayList<>() : new ArrayList<>(episodes);
    }

    public int getFirstEpisode(int season) {
        return episodesBySeason.get(season).first();
    }

    public int getLastEpisode(int season) {
        return episodesBySeason.get(season).last();
    }
}
