/*
 * Holds one poster image path. The rating is a boxed Double, so it can be null when no rating was
 * set.
 */
package com.allenix.showtracker2.tmdbapi.dtos;

import androidx.annotation.Keep;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Keep
@Setter
@Getter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class PosterImage {

    private String path;
    private Double rating;

}
