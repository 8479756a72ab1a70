/*
 * Wraps the cast list of aggregate credits; @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AggregateCredits {
    public List<AggregateCastMember> cast;
}
