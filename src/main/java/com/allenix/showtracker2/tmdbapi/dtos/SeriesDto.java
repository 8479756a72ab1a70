/*
 * Data holder for one series. Lombok generates accessors, equality, hashing and toString over
 * every field.
 */
package com.allenix.showtracker2.tmdbapi.dtos;

import androidx.annotation.Keep;

import java.util.List;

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
public class SeriesDto {

    private Integer id;
    private String seriesName;
    private String status;
    private String firstAired;
    private String network;
    /**
     * The runtime is kept as text, not as a number.
     */
    private String runtime;
    private String[] genre;
    private String overview;
    private String imdbId;
    private String posterPath;
    private String backdropPath;
    private List<Integer> seasons;
    /**
     * siteRating is a primitive float and reads 0 when never set, unlike the nullable boxed fields
     * above.
     */
    private float siteRating;

}
