/*
 * Data holder for one episode. Lombok generates its accessors, equality, hashing and toString, and
 * @Keep stops code shrinking from removing or renaming it.
 */
package com.allenix.showtracker2.tmdbapi.dtos;

import androidx.annotation.Keep;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Keep
@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class EpisodeDto {

    private Integer id;
    private String episodeName;
    private Integer airedSeason;
    private Integer airedEpisodeNumber;
    private String firstAired;
    private String overview;
    private String imdbId;
    private float siteRating;
    private String thumbnail;
    /**
     * Lombok's generated equals compares these arrays element by element, not by reference.
     */
    private String[] writers;
    private String[] directors;
    private String[] guestStars;

    /**
     * Valid only when id, season and episode number are all non-null. siteRating is a primitive
     * float and defaults to 0 when never set.
     */
    public boolean isValid() {
        return airedEpisodeNumber != null && airedSeason != null && id != null;
    }

}
