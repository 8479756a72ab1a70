/*
 * Season number plus watched and total episode counts, with accessors from Lombok's @Data. Season
 * 2 with 3 of 10 watched reads "Season 2" and "3 / 10".
 */
package app.showdetail.seasons;

import lombok.Data;

@Data
@SuppressWarnings("unused")
public class Season {
    private int number;
    private int episodesWatched;
    private int episodesCount;

    public String getTitle() {
        return "Season " + number;
    }

    public String getProgressText() {
        return String.format("%s / %s", episodesWatched, episodesCount);
    }
}
