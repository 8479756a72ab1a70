/*
 * Data holder for one external search result, with Lombok-generated accessors, toString, equals
 * and hashCode over all fields. The validity checks tell the adapter which parts to show.
 * getRating converts the stored Double into a tenfold rounded integer. @Keep prevents code
 * shrinking from removing or renaming the class.
 */
package com.allenix.showtracker2.features.externalsearch;

import androidx.annotation.Keep;

import com.allenix.showtracker2.model.show.TitledItem;

import java.time.LocalDate;

import java.math.BigDecimal;
import java.math.RoundingMode;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import app.text.TextFormat;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Keep
public class SearchShowItem implements TitledItem {
    private Integer id;
    private String showName;
    private String posterPath;
    private LocalDate firstAired;
    private String description;
    private Double rating;
    private String originCountry;
    private boolean expanded;

    @Override
    public String getTitle() {
        return showName;
    }

    public boolean isFirstAiredValid() {
        return firstAired != null;
    }

    public boolean isPosterValid() {
        return TextFormat.isNotEmpty(posterPath);
    }

    public boolean isOriginCountryValid() {
        return TextFormat.isNotEmpty(originCountry);
    }

    public boolean isDescriptionValid() {
        return TextFormat.isNotEmpty(description);
    }

    public boolean isRatingValid() {
        // A rating of exactly 0 counts as invalid, so it is hidden like a missing one.
        return rating != null && rating > 0;
    }

    /**
     * Requires firstAired to be non-null; callers check isFirstAiredValid first.
     */
    public Integer getAiredYear() {
        return firstAired.getYear();
    }

    public Integer getRating() {
        // Rounds to one decimal using HALF_UP and then multiplies by 10. For example, 7.46 becomes
        // 7.5 and then 75, and 7.45 becomes 7.5 as well, because valueOf uses the decimal string.
        // A null rating fails on unboxing, so callers check isRatingValid first.
        BigDecimal bigDecimal = BigDecimal.valueOf(rating);
        return bigDecimal.setScale(1, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(10)).intValue();
    }
}
