/*
 * Checked exception, so callers must handle it; its message names the missing show's id.
 */
package com.allenix.showtracker2.tmdbapi;

public class ShowNotFoundException extends Exception {

    public ShowNotFoundException(int showId) {
        super("Not found show with id " + showId);
    }

}
