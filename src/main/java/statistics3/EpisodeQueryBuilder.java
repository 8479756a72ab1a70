/*
 * Adds episode filters to the Query builder; each `?` added needs a matching argument, in order.
 */
package statistics3;

import sql.Query;

public class EpisodeQueryBuilder extends Query<EpisodeQueryBuilder> {
    public EpisodeQueryBuilder filterByYear(Integer filterYearOption) {
        // Optional
        if (filterYearOption != null) {
            // Divides the millisecond date by 1000 for unixepoch and compares its local year text
            // with the bound year.
            and().where("strftime('%Y', episode_watched_date/1000, 'unixepoch', 'localtime')=?");
        }
        return self();
    }

    public EpisodeQueryBuilder whereWatched() {
        where("episode_watched=?");
        return self();
    }

    @Override
    public EpisodeQueryBuilder self() {
        return this;
    }
}
