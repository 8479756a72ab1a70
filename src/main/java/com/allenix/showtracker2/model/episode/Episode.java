/*
 * An episode record built either from a local database row or from a remote API DTO. Writers,
 * directors and guest stars are kept as arrays but enter and leave as pipe-separated strings, so
 * the string setters and the getters undo each other. The rating accepts text and stores a float,
 * with empty text meaning 0. Lombok generates the remaining accessors, equality and toString from
 * the fields.
 */
package com.allenix.showtracker2.model.episode;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.allenix.showtracker2.tmdbapi.dtos.EpisodeDto;

import utils.StreamUtils;

import app.airtime.DateConverter;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import app.text.TextFormat;

import options.WatchedFlag;

import app.database.CursorReader;

@Setter
@ToString
@Data
@EqualsAndHashCode
@NoArgsConstructor
@Keep
public class Episode {
    private Integer id;
    private String title;
    private Integer season;
    private Integer episode;
    private String firstAired;
    private String overview;
    private String imdbId;
    private Float rating;
    private String[] writers;
    private String[] directors;
    private String[] guestStars;
    private String thumbnail;
    private WatchedFlag watchedStatus;
    private LocalDateTime dateWatched;

    /**
     * Null or empty text becomes 0; any other non-numeric text makes Float.parseFloat throw
     * NumberFormatException.
     */
    public void setRating(String r) {
        this.rating = TextUtils.isEmpty(r) ? 0f : Float.parseFloat(r);
    }

    /**
     * Splits on a literal pipe, escaped because split takes a regex, so "Ann|Bob" gives two names;
     * null gives an empty array, and split drops trailing empty pieces, so "Ann|" gives one.
     */
    void setWriters(String writers) {
        this.writers = writers == null ? new String[0] : writers.split("\\|");
    }

    void setDirectors(String directors) {
        this.directors = directors == null ? new String[0] : directors.split("\\|");
    }

    void setGuestStars(String guestStars) {
        this.guestStars = guestStars == null ? new String[0] : guestStars.split("\\|");
    }

    /**
     * Array overloads are private; code in this package sets these lists through the
     * pipe-separated string overloads above.
     */
    private void setWriters(String[] writers) {
        this.writers = writers;
    }

    private void setDirectors(String[] directors) {
        this.directors = directors;
    }

    private void setGuestStars(String[] guestStars) {
        this.guestStars = guestStars;
    }

    private void setRating(float rating) {
        this.rating = rating;
    }

    /**
     * Reads each episode_ column by name; numeric columns are stored as text and parsed, so a null
     * or non-numeric id, season, episode or watched value throws, and a missing column makes
     * getColumnIndex return -1, which getString rejects.
     */
    public static Episode fromCursor(Cursor c) {
        Episode episode = new Episode();
        episode.setId(Integer.parseInt(c.getString(c.getColumnIndex("episode_id"))));
        episode.setTitle(c.getString(c.getColumnIndex("episode_title")));
        episode.setSeason(Integer.parseInt(c.getString(c.getColumnIndex("episode_season_number"))));
        episode.setEpisode(Integer.parseInt(c.getString(c.getColumnIndex("episode_episode_number"))));
        episode.setFirstAired(c.getString(c.getColumnIndex("episode_first_aired")));
        episode.setOverview(c.getString(c.getColumnIndex("episode_description")));
        episode.setRating(c.getString(c.getColumnIndex("episode_rating")));
        episode.setThumbnail(c.getString(c.getColumnIndex("episode_image")));
        episode.setImdbId(c.getString(c.getColumnIndex("episode_imdb")));
        episode.setDirectors(c.getString(c.getColumnIndex("episode_director")));
        episode.setWriters(c.getString(c.getColumnIndex("episode_writers")));
        episode.setGuestStars(c.getString(c.getColumnIndex("episode_guest_stars")));
        episode.setWatchedStatus(WatchedFlag.fromValue(Integer.parseInt(c.getString(c.getColumnIndex("episode_watched")))));
        episode.setDateWatched(CursorReader.getDateTime(c, "episode_watched_date"));
        return episode;
    }

    public static Episode fromDto(EpisodeDto episodeDto) {
        Episode eb = new Episode();
        eb.setId(episodeDto.getId());
        eb.setTitle(episodeDto.getEpisodeName());
        eb.setSeason(episodeDto.getAiredSeason());
        eb.setEpisode(episodeDto.getAiredEpisodeNumber());
        eb.setFirstAired(episodeDto.getFirstAired());
        eb.setOverview(episodeDto.getOverview());
        eb.setImdbId(episodeDto.getImdbId());
        eb.setRating(episodeDto.getSiteRating());
        eb.setWriters(episodeDto.getWriters());
        eb.setDirectors(episodeDto.getDirectors());
        eb.setGuestStars(episodeDto.getGuestStars());
        eb.setThumbnail(episodeDto.getThumbnail());
        // A freshly fetched episode always starts unwatched, with dateWatched left null.
        eb.setWatchedStatus(WatchedFlag.UNWATCHED);
        return eb;
    }

    public static List<Episode> fromDtos(List<EpisodeDto> dtos) {
        return dtos.stream().map(Episode::fromDto).collect(Collectors.toList());
    }

    /**
     * Re-joins with "|", undoing the string setter: "Ann|Bob" splits to two entries and joins back
     * to "Ann|Bob".
     */
    public String getDirectors() {
        return StreamUtils.arrayStreamOrEmpty(directors).collect(Collectors.joining("|"));
    }

    public LocalDate getFirstAiredDate() {
        return DateConverter.parseIsoDate(firstAired);
    }

    public String getGuestStars() {
        return StreamUtils.arrayStreamOrEmpty(guestStars).collect(Collectors.joining("|"));
    }

    public String getTitleFormatted() {
        return TextFormat.orToBeAnnounced(title);
    }

    public String getWriters() {
        return StreamUtils.arrayStreamOrEmpty(writers).collect(Collectors.joining("|"));
    }

    /**
     * True only for WATCHED; a null status counts as not watched.
     */
    public boolean watched() {
        return watchedStatus == WatchedFlag.WATCHED;
    }
}
