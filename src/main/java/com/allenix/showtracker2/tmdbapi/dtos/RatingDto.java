/*
 * Read-only score holder: only getters are generated, so both fields stay 0 unless set by other
 * means.
 */
package com.allenix.showtracker2.tmdbapi.dtos;

import androidx.annotation.Keep;

import lombok.Getter;

@Keep
@Getter
public class RatingDto {

    private float average;
    private int count;

}
