package airing;

import app.text.TextFormat;

import java.util.List;

/**
 * The episodes airing in a date range, in air-date order, as the air-date notifications list them.
 */
public class AiringResult {

    private final List<Item> items;

    public AiringResult(List<Item> items) {
        this.items = items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * One airing episode with its show.
     */
    public static final class Item {
        private final String showTitle;
        private final int seasonNumber;
        private final int episodeNumber;
        private final String episodeTitle;
        private final String airDate;

        public Item(String showTitle, int seasonNumber, int episodeNumber, String episodeTitle, String airDate) {
            this.showTitle = showTitle;
            this.seasonNumber = seasonNumber;
            this.episodeNumber = episodeNumber;
            this.episodeTitle = episodeTitle;
            this.airDate = airDate;
        }

        public String getShowTitle() {
            return showTitle;
        }

        public int getSeasonNumber() {
            return seasonNumber;
        }

        public int getEpisodeNumber() {
            return episodeNumber;
        }

        /**
         * May be null when TMDB has no title yet.
         */
        public String getEpisodeTitle() {
            return episodeTitle;
        }

        /**
         * ISO date, e.g. "2024-03-07".
         */
        public String getAirDate() {
            return airDate;
        }

        /**
         * E.g. "Show S01E02 Pilot", without the title part when there is none.
         */
        public String describe() {
            String label = showTitle + " " + TextFormat.formatSeasonEpisode(seasonNumber, episodeNumber);
            return episodeTitle == null || episodeTitle.isEmpty() ? label : label + " " + episodeTitle;
        }
    }
}
