/*
 * Data holder for one cast member in aggregate credits, with a total episode count and the list of
 * roles played.
 */
package com.allenix.showtracker2.tmdbapi.tmdb.aggregateactor;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class AggregateCastMember {

    public Integer id;

    public String name;

    public String profile_path;

    public String known_for_department;

    public Integer total_episode_count;

    public List<Role> roles;
}
