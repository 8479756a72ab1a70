/*
 * A named header entry that can sit in the same lists as shows and episodes: it always reports
 * itself as a header and matches no status, name or episode filter.
 */
package com.allenix.showtracker2.model;

import com.allenix.showtracker2.model.episode.Headered;
import com.allenix.showtracker2.model.show.ShowFilter;

import lombok.EqualsAndHashCode;

import options.ShowStatus;

/**
 * Equality and hash come from name alone, so two headers with the same text are equal.
 */
@EqualsAndHashCode
public class NamedItem implements ShowFilter, Headered {
    private String name;

    @Override
    public boolean isHeader() { return true; }

    @Override
    public boolean matchesKey(ShowStatus showStatus) { return false; }

    @Override
    public boolean matchesName(String name) {
        return false;
    }

    @Override
    public boolean hasEpisode() {
        return false;
    }

    public NamedItem(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
