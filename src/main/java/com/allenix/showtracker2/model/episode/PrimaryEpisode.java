/*
 * An episode row for watch lists, carrying its show id, network and watch state alongside the
 * episode's own data. Rows come from the database through fromCursor, which reads the columns
 * listed by getColumnNames into the builder, and build hands the builder values to the generated
 * all-args constructor. The first-aired text is parsed lazily and cached once per instance, and
 * isAired reads through that cache. Instances order by season and then episode number, and report
 * themselves as non-header list entries.
 */
package com.allenix.showtracker2.model.episode;

import android.database.Cursor;
import android.text.TextUtils;

import com.allenix.showtracker2.App;

import utils.NetworkUtils;

import java.time.LocalDate;
import java.time.LocalDateTime;

import java.util.concurrent.atomic.AtomicReference;

import lombok.AllArgsConstructor;
import lombok.Getter;

import app.text.TextFormat;

import options.WatchedFlag;

import app.settings.PreferenceUtils;

import app.airtime.DateConverter;

import app.database.CursorReader;

import lorsanor.PosterLoader;

/**
 * Lombok generates a constructor taking every non-initialised field in declaration order, which
 * build calls.
 */
@AllArgsConstructor
public class PrimaryEpisode implements Headered, Comparable {
    /**
     * Holds nothing until the date is first requested, then either the parsed LocalDate or the
     * reference itself as a marker that parsing failed, so a bad date is parsed only once.
     */
    private final AtomicReference airedDateCache = new AtomicReference();
    private final int id;
    private final String title;
    private final int seasonNumber;
    private final int episodeNumber;
    private final String firstAired;
    @Getter
    private final int showId;
    private final String thumbnail;
    private final String description;
    @Getter
    private final String imdbId;
    @Getter
    private final String network;
    /**
     * Unlike the fields above, these three can change after construction through their setters.
     */
    private String overview;
    private WatchedFlag watchedStatus;
    private LocalDateTime dateWatched;

    /**
     * Constructor for callers with only core data: thumbnail, description, IMDb id and network are
     * null, so their has-checks return false, and watched status and date start null.
     */
    public PrimaryEpisode(int id, String title, int seasonNumber, int episodeNumber, String firstAired, int showId, String overview) {
        this.id = id;
        this.title = title;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.firstAired = firstAired;
        this.showId = showId;
        this.overview = overview;
        this.thumbnail = null;
        this.description = null;
        this.imdbId = null;
        this.network = null;
    }

    /**
     * Lists the columns fromCursor reads, so a query selecting these supplies everything it needs.
     */
    public static String[] getColumnNames() {
        return new String[]{
                "episode_id",
                "episode_title",
                "episode_season_number",
                "episode_episode_number",
                "episode_first_aired",
                "episode_watched",
                "episode_watched_date",
                "episode_description",
                "episode_image",
                "episode_imdb",
                "show_title",
                "show_network",
                "show_id_ref_episode"};
    }

    public static PrimaryEpisodeBuilder builder() {
        return new PrimaryEpisodeBuilder();
    }

    /**
     * Required numbers are stored as text and parsed with Integer.parseInt, so null or non-numeric
     * values throw NumberFormatException; the optional text and date columns go through
     * CursorReader instead.
     */
    public static PrimaryEpisode fromCursor(Cursor c) {
        return PrimaryEpisode.builder()
                .id(Integer.parseInt(c.getString(c.getColumnIndex("episode_id"))))
                .showId(Integer.parseInt(c.getString(c.getColumnIndex("show_id_ref_episode"))))
                .title(c.getString(c.getColumnIndex("episode_title")))
                .seasonNumber(Integer.parseInt(c.getString(c.getColumnIndex("episode_season_number"))))
                .episodeNumber(Integer.parseInt(c.getString(c.getColumnIndex("episode_episode_number"))))
                .firstAired(c.getString(c.getColumnIndex("episode_first_aired")))
                .watchedStatus(WatchedFlag.fromValue(Integer.parseInt(c.getString(c.getColumnIndex("episode_watched")))))
                .showTitle(c.getString(c.getColumnIndex("show_title")))
                .network(CursorReader.getString(c, "show_network"))
                .dateWatched(CursorReader.getDateTime(c, "episode_watched_date"))
                .thumbnail(CursorReader.getString(c, "episode_image"))
                .description(CursorReader.getString(c, "episode_description"))
                .imdbId(CursorReader.getString(c, "episode_imdb"))
                .build();
    }

    /**
     * Each has-check treats null and empty text alike, as TextUtils.isEmpty does.
     */
    public boolean hasFirstAired() {
        return TextUtils.isEmpty(firstAired) == false;
    }

    public boolean hasDescription() {
        return TextUtils.isEmpty(description) == false;
    }

    public boolean hasImdbId() {
        return TextUtils.isEmpty(imdbId) == false;
    }

    public boolean hasNetwork() {
        return TextUtils.isEmpty(network) == false;
    }

    public boolean hasThumbnail() {
        return TextUtils.isEmpty(thumbnail) == false;
    }

    /**
     * An episode with no parsable date counts as aired, as does one whose date is today, since
     * only a date strictly after today returns false.
     */
    public boolean isAired() {
        LocalDate firstAiredDate = getFirstAiredDate();
        return firstAiredDate == null || !firstAiredDate.isAfter(LocalDate.now());
    }

    /**
     * With the Wi-Fi-only image preference off, images are always allowed; with it on, a Wi-Fi
     * connection is needed, and in both cases a thumbnail path must be present.
     */
    public boolean canLoadThumbnail() {
        boolean imagesAllowed = !PreferenceUtils.isImagesWifiOnly(App.getAppContext()) || NetworkUtils.isWifiConnected();
        return hasThumbnail() && imagesAllowed;
    }

    public void setDateWatched(LocalDateTime dateWatched) {
        this.dateWatched = dateWatched;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public void setWatchedStatus(WatchedFlag watchedStatus) {
        this.watchedStatus = watchedStatus;
    }

    public boolean watched() {
        return this.watchedStatus == WatchedFlag.WATCHED;
    }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int compareTo(Object that) {
        return compareEpisodes((PrimaryEpisode) that);
    }

    /**
     * Orders by season, then by episode within a season: comparing S1E5 with S2E1 gives 1 - 2 =
     * -1, and S2E3 with S2E7 gives 3 - 7 = -4; the differences stay correct only while the numbers
     * are far from the int limits.
     */
    public int compareEpisodes(PrimaryEpisode that) {

        boolean isSameSeason = this.getSeason() == that.getSeason();

        return isSameSeason ? this.getEpisode() - that.getEpisode() : this.getSeason() - that.getSeason();
    }

    public LocalDateTime getDateWatched() {
        return this.dateWatched;
    }

    public String getDateWatchedText() {
        return DateConverter.formatDateTime(this.dateWatched);
    }

    /**
     * A null description gives an empty string, otherwise the text without leading or trailing
     * whitespace.
     */
    public String getDescriptionTrimmed() {
        return this.description == null ? "" : this.description.trim();
    }

    public int getEpisodeNumber() {
        return this.episodeNumber;
    }

    public int getEpisode() {
        return this.episodeNumber;
    }

    public String getFirstAired() {
        return this.firstAired;
    }

    /**
     * Double-checked read of the cache: the unsynchronised get skips locking once a value or
     * failure marker is stored, and the second get under the lock stops two threads both parsing.
     */
    public LocalDate getFirstAiredDate() {
        Object cached = this.airedDateCache.get();

        if (cached == null) {
            synchronized (this.airedDateCache) {
                cached = this.airedDateCache.get();

                if (cached == null) {
                    cached = DateConverter.parseIsoDate(this.firstAired);

                    // the cache itself marks a date that could not be parsed
                    if (cached == null) {
                        cached = this.airedDateCache;
                    }
                    this.airedDateCache.set(cached);
                }
            }
        }
        // Turns the failure marker back into null for callers.
        return (LocalDate) (cached == this.airedDateCache ? null : cached);
    }

    public int getId() {
        return this.id;
    }

    public int getSeasonNumber() {
        return this.seasonNumber;
    }

    public int getSeason() {
        return this.seasonNumber;
    }

    public String getOverview() {
        return this.overview;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * Passes the stored thumbnail path to PosterLoader.originalUrl to build the image address.
     */
    public String getThumbnailUrl() {
        return PosterLoader.originalUrl(getThumbnail());
    }

    public String getTitleFormatted() {
        return TextFormat.orToBeAnnounced(this.title);
    }

    /**
     * Puts txt directly before the formatted title with no separator.
     */
    public String prependToTitle(String txt) {
        return txt + getTitleFormatted();
    }

    public WatchedFlag getWatchedStatus() {
        return this.watchedStatus;
    }

    /**
     * Hand-written builder mirroring the constructor's parameters: any value not set stays 0 for
     * ints and null for references when build runs.
     */
    public static class PrimaryEpisodeBuilder {
        private int id;
        private int showId;
        private String title;
        private String firstAired;
        private WatchedFlag watchedStatus;
        private String showTitle;
        private String network;
        private LocalDateTime dateWatched;
        private String description;
        private String imdbId;
        private int seasonNumber;
        private int episodeNumber;
        private String thumbnail;

        /**
         * Package-private, so code elsewhere starts from PrimaryEpisode.builder().
         */
        PrimaryEpisodeBuilder() {}

        /**
         * Arguments are passed positionally in the field declaration order of the all-args
         * constructor, so adding or reordering a field means updating this call.
         */
        public PrimaryEpisode build() {
            return new PrimaryEpisode(id, title, seasonNumber, episodeNumber, firstAired, showId, thumbnail, description, imdbId, network, showTitle, watchedStatus, dateWatched);
        }

        public PrimaryEpisodeBuilder dateWatched(LocalDateTime dateWatched) {
            this.dateWatched = dateWatched;
            return this;
        }

        public PrimaryEpisodeBuilder description(String desc) {
            this.description = desc;
            return this;
        }

        public PrimaryEpisodeBuilder episodeNumber(int number) {
            this.episodeNumber = number;
            return this;
        }

        public PrimaryEpisodeBuilder firstAired(String firstAired) {
            this.firstAired = firstAired;
            return this;
        }

        public PrimaryEpisodeBuilder id(int id) {
            this.id = id;
            return this;
        }

        public PrimaryEpisodeBuilder imdbId(String id) {
            this.imdbId = id;
            return this;
        }

        public PrimaryEpisodeBuilder network(String network) {
            this.network = network;
            return this;
        }

        public PrimaryEpisodeBuilder seasonNumber(int number) {
            this.seasonNumber = number;
            return this;
        }

        public PrimaryEpisodeBuilder showId(int id) {
            this.showId = id;
            return this;
        }

        public PrimaryEpisodeBuilder showTitle(String showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public PrimaryEpisodeBuilder thumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public PrimaryEpisodeBuilder title(String title) {
            this.title = title;
            return this;
        }

        public PrimaryEpisodeBuilder watchedStatus(WatchedFlag watched) {
            this.watchedStatus = watched;
            return this;
        }

        /**
         * Prints every builder value, including ones still unset.
         */
        @Override
        public String toString() {
            return "PrimaryEpisode.PrimaryEpisodeBuilder(id=" + id + ", title=" + title + ", seasonNumber=" + seasonNumber
                    + ", episodeNumber=" + episodeNumber + ", firstAired=" + firstAired + ", showId=" + showId + ", thumbnail=" + thumbnail
                    + ", description=" + description + ", imdbId=" + imdbId + ", network=" + network + ", showTitle=" + showTitle + ", watched=" + watchedStatus
                    + ", dateWatched=" + dateWatched + ")";
        }
    }
}
