/*
 * Holds the character name of one role an aggregate cast member played.
 */
package com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor;

import androidx.annotation.Keep;

@Keep
public class Role {

    public String character;

}
