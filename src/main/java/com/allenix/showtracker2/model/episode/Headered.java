package com.allenix.showtracker2.model.episode;

/**
 * Lets a list item report whether it is a section header.
 */
public interface Headered {
    boolean isHeader();
}
