/*
 * Holds one TV series' catalogue data together with the user's watch state, built either from a
 * series DTO through fromDto or from a local database row through fromCursor. Runtime is kept as
 * text but read as an int, and genres are kept as an array but exchanged with the database as one
 * pipe-joined string. Equality, hashing and printing all go through those converting getters. Only
 * the descriptive fields take part in equals and hashCode; watchlist, last watch, counts and the
 * hide flag do not.
 */
package com.allenix.showtracker2.model.show;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.allenix.showtracker2.features.watchlist.Watchlist;
import com.allenix.showtracker2.tmdbapi.dtos.SeriesDto;

import java.util.Objects;

import utils.StreamUtils;

import app.airtime.DateConverter;

import app.database.CursorReader;

import java.time.LocalDateTime;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Keep
@NoArgsConstructor
public class Show {

    private int id;
    private String seriesName;
    private String status;
    private String firstAired;
    private String network;
    /**
     * Minutes as text; setRuntime stores "0" in place of null or empty input.
     */
    private String runtime;
    /**
     * Stored split; the pipe-joined form exists only through getGenre and setGenre.
     */
    private String genre[];
    private String overview;
    private String imdbId;
    private float siteRating;
    private String poster;
    private String backdrop;

    /**
     * fromDto leaves these watch-state fields at their Java defaults (null, 0, false), while
     * fromCursor fills them from the row.
     */
    private Watchlist watchlist;
    private LocalDateTime lastWatch;
    private int watchedCount;
    private int episodesCount;
    private boolean hideEpisodes;

    /**
     * Copies the descriptive fields. Runtime goes through setRuntime, so a null or empty DTO
     * runtime becomes "0", and genres are taken as an array with no splitting.
     */
    public static Show fromDto(SeriesDto seriesDto)
    {
        Show show = new Show();
        show.setId(seriesDto.getId());
        show.setSeriesName(seriesDto.getSeriesName());
        show.setStatus(seriesDto.getStatus());
        show.setFirstAired(seriesDto.getFirstAired());
        show.setNetwork(seriesDto.getNetwork());
        show.setRuntime(seriesDto.getRuntime());
        show.setGenreArray(seriesDto.getGenre());
        show.setOverview(seriesDto.getOverview());
        show.setImdbId(seriesDto.getImdbId());
        show.setSiteRating(seriesDto.getSiteRating());
        show.setPoster(seriesDto.getPosterPath());
        show.setBackdrop(seriesDto.getBackdropPath());
        return show;
    }

    public String[] getGenreArray()
    {
        return genre;
    }

    public void setGenreArray(String[] genre)
    {
        this.genre = genre;
    }

    public String getGenre()
    {
        // Joins with a literal pipe, e.g. {"Drama","Comedy"} gives "Drama|Comedy", the form that
        // fromCursor reads back through setGenre.
        return StreamUtils.arrayStreamOrEmpty(genre).collect(Collectors.joining("|"));
    }

    public void setGenre(String genres)
    {
        // split takes a regex, so the pipe is escaped: "Drama|Comedy" becomes {"Drama","Comedy"}.
        // A null argument throws NullPointerException.
        this.genre = genres.split("\\|");
    }

    public int getRuntime()
    {
        // Null or empty text counts as 0 minutes, and any other non-numeric text makes parseInt
        // throw NumberFormatException. The field can only be null before any setter has run.
        if(runtime!=null  && !runtime.equals(""))
        {
            return Integer.parseInt(runtime);
        }
        return 0;
    }

    public Optional<LocalDateTime> getLastWatch()
    {
       // A last-watch time that DateConverter.toMillis maps to 0 is treated as never watched and
       // reported as empty; otherwise the stored value is wrapped.
       return DateConverter.toMillis(lastWatch)==0 ? Optional.empty() : Optional.of(lastWatch);
    }

    public void setLastWatch(LocalDateTime dateTime)
    {
        this.lastWatch = dateTime;
    }

    /**
     * Normalises a missing runtime to "0", so that getRuntime finds numeric text after any call
     * here.
     */
    public void setRuntime(String minutes)
    {
        if(minutes!=null  && !minutes.equals(""))
        {
            runtime = minutes;
        }
        else
        {
            runtime = "0";
        }
    }

    public String getOverviewTrimmed()
    {
        // Null becomes "", so callers can display the result without a null check.
        return overview==null ? "" : overview.trim();
    }

    public boolean hasOverview()
    {
        return !TextUtils.isEmpty(overview);
    }

    /**
     * equals asks the other object's canEqual, so a subclass that overrides this can decline
     * equality with a plain Show and keep equals symmetric.
     */
    protected boolean canEqual(Object o)
    {
        return o instanceof Show;
    }

    // Compares only the show's descriptive data, not the user's watch state
    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof Show)) return false;
        Show other = (Show) o;
        if (!other.canEqual(this)) return false;
        if (getId() != other.getId()) return false;
        // Float.compare, like floatToIntBits in hashCode, treats NaN as equal to itself and 0.0 as
        // different from -0.0.
        if (Float.compare(getSiteRating(), other.getSiteRating()) != 0) return false;
        if (!Objects.equals(getSeriesName(), other.getSeriesName())) return false;
        if (!Objects.equals(getStatus(), other.getStatus())) return false;
        if (!Objects.equals(getFirstAired(), other.getFirstAired())) return false;
        if (!Objects.equals(getNetwork(), other.getNetwork())) return false;
        // Compared through the parsed getters, so runtimes "045" and "45" are equal. Genre arrays
        // with the same elements in the same order also match, even though they are different
        // array objects.
        if (getRuntime() != other.getRuntime()) return false;
        if (!Objects.equals(getGenre(), other.getGenre())) return false;
        if (!Objects.equals(getOverview(), other.getOverview())) return false;
        if (!Objects.equals(getImdbId(), other.getImdbId())) return false;
        if (!Objects.equals(getPoster(), other.getPoster())) return false;
        return Objects.equals(getBackdrop(), other.getBackdrop());
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields that equals compares, through the same getters, so equal shows
        // get equal hashes; a null string contributes the constant 43.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + getId();
        result = result * PRIME + Float.floatToIntBits(getSiteRating());
        String seriesName = getSeriesName();
        result = result * PRIME + (seriesName == null ? 43 : seriesName.hashCode());
        String status = getStatus();
        result = result * PRIME + (status == null ? 43 : status.hashCode());
        String firstAired = getFirstAired();
        result = result * PRIME + (firstAired == null ? 43 : firstAired.hashCode());
        String network = getNetwork();
        result = result * PRIME + (network == null ? 43 : network.hashCode());
        result = result * PRIME + getRuntime();
        String genre = getGenre();
        result = result * PRIME + (genre == null ? 43 : genre.hashCode());
        String overview = getOverview();
        result = result * PRIME + (overview == null ? 43 : overview.hashCode());
        String imdbId = getImdbId();
        result = result * PRIME + (imdbId == null ? 43 : imdbId.hashCode());
        String poster = getPoster();
        result = result * PRIME + (poster == null ? 43 : poster.hashCode());
        String backdrop = getBackdrop();
        result = result * PRIME + (backdrop == null ? 43 : backdrop.hashCode());
        return result;
    }

    @Override
    public String toString()
    {
        // lastWatch is printed through the Optional getter, so it appears as Optional.empty or
        // Optional[...].
        return "Show(id=" + getId() + ", seriesName=" + getSeriesName() + ", status=" + getStatus() + ", firstAired="
                + getFirstAired() + ", network=" + getNetwork() + ", runtime=" + getRuntime() + ", genre=" + getGenre()
                + ", overview=" + getOverview() + ", imdbId=" + getImdbId() + ", siteRating=" + getSiteRating()
                + ", poster=" + getPoster() + ", backdrop=" + getBackdrop() + ", watchlist=" + getWatchlist()
                + ", lastWatch=" + getLastWatch() + ", watchedCount=" + getWatchedCount() + ", episodesCount="
                + getEpisodesCount() + ", hideEpisodes=" + isHideEpisodes() + ")";
    }

    /**
     * Reads one row by column name from a cursor already positioned on it. Numeric columns are
     * read as text and parsed, so a null or non-numeric id, rating, priority or count makes
     * parsing throw. show_genre must also be non-null for setGenre.
     */
    public static Show fromCursor(Cursor cursor)
    {
        Show show = new Show();

        show.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("show_id"))));
        show.setSeriesName(cursor.getString(cursor.getColumnIndex("show_title")));
        show.setOverview(cursor.getString(cursor.getColumnIndex("show_description")));
        show.setFirstAired(cursor.getString(cursor.getColumnIndex("show_airdate")));

        show.setSiteRating(Float.parseFloat(cursor.getString(cursor.getColumnIndex("show_rating"))));
        show.setNetwork(cursor.getString(cursor.getColumnIndex("show_network")));
        show.setGenre(cursor.getString(cursor.getColumnIndex("show_genre")));
        show.setRuntime(cursor.getString(cursor.getColumnIndex("show_runtime")));
        show.setStatus(cursor.getString(cursor.getColumnIndex("show_status")));
        show.setPoster(cursor.getString(cursor.getColumnIndex("show_poster")));
        // The show_fanart column feeds backdrop.
        show.setBackdrop(cursor.getString(cursor.getColumnIndex("show_fanart")));
        show.setImdbId(cursor.getString(cursor.getColumnIndex("show_imdb")));
        // show_priority holds a numeric id that Watchlist.fromId turns into the watchlist value.
        show.setWatchlist(Watchlist.fromId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("show_priority")))));
        // Date and boolean columns go through CursorReader helpers rather than getString.
        show.setLastWatch(CursorReader.getDateTime(cursor,"show_last_watch"));
        show.setWatchedCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("show_count_watched"))));
        show.setEpisodesCount(Integer.parseInt(cursor.getString(cursor.getColumnIndex("show_count_episodes"))));
        show.setHideEpisodes(CursorReader.getBoolean(cursor,"show_hide_episodes"));
        return show;
    }

}
