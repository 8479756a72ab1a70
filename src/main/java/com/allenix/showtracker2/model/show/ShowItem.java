/*
 * Represents one row of a show list as a ShowFilter, carrying a show's id, title, status label,
 * watchlist, counts, last-watch time and an optional PrimaryEpisode. It is never a header, and it
 * filters by status band and by case-insensitive title. Its identity combines the show id with the
 * episode id, so the same show paired with a different episode is a different item.
 */
package com.allenix.showtracker2.model.show;

import com.allenix.showtracker2.features.watchlist.Watchlist;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.time.LocalDateTime;

import options.ShowStatus;

public class ShowItem implements ShowFilter {

    private final int id;
    private      String title;
    private final LocalDateTime lastWatch;

    private final String                                      imdbId;
    private final Watchlist                                   watchlist;
    private final int                                         episodesCount;
    private final int                                         watchedCount;
    private       PrimaryEpisode                              episode;

    public ShowItem(int id, String title, LocalDateTime lastWatch, String imdbId, Watchlist watchlist, int episodesCount, int watchedCount, PrimaryEpisode episode)
    {
        this.id = id;
        this.title = title;
        this.lastWatch = lastWatch;
        this.imdbId = imdbId;
        this.watchlist = watchlist;
        this.episodesCount = episodesCount;
        this.watchedCount = watchedCount;
        this.episode = episode;
    }

    @Override
    public boolean isHeader()
    {
        return false;
    }

    @Override
    public boolean matchesKey(ShowStatus band)
    {
        // imdbId holds show_status (ShowListLoader); a show without a status matches no band.
        return band.getLabel().equals(imdbId);
    }

    @Override
    public boolean matchesName(String filter)
    {
        // Case-insensitive substring match using the default locale. An empty filter matches every
        // title, and a null title or filter throws NullPointerException.
        return title.toLowerCase().contains(filter.toLowerCase());
    }

    @Override
    public boolean hasEpisode()
    {
        // A null episode means the row carries none.
        return episode != null;
    }

    public int getEpisodesCount()
    {
        return episodesCount;
    }

    public String getTitle()
    {
        return title;
    }


    public int getId()
    {
        return id;
    }

    public String getImdbId()
    {
        return imdbId;
    }

    @Override
    public boolean equals(Object obj)
    {
        // A missing episode counts as id 0 on both sides, so two items of show 7 without episodes
        // are equal.
        if(!(obj instanceof ShowItem)) return false;
        int aid = this.episode==null ? 0 : this.episode.getId();
        ShowItem item = (ShowItem) obj;
        int bid = item.episode==null ? 0 : item.episode.getId();
        return this.id==item.id && aid==bid;
    }

    @Override
    public int hashCode()
    {
        // Uses the same id pair as equals, e.g. show 7 with episode 12 hashes to 31*7+12 = 229.
        int eid = episode==null ? 0 : episode.getId();
        return 31*id + eid;
    }

    public int getWatchedCount()
    {
        return watchedCount;
    }

    public LocalDateTime getLastWatch()
    {
        return lastWatch;
    }

    public PrimaryEpisode getEpisode()
    {
        return episode;
    }

    public float getProgress()
    {
        // The float cast avoids integer division, so 3 watched of 12 gives 0.25. Zero episodes
        // gives 0 instead of NaN or Infinity.
        return episodesCount==0 ? 0 : ((float)watchedCount/episodesCount);
    }

    public Watchlist getWatchlist()
    {
        return watchlist;
    }
}
