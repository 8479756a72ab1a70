/*
 * Maps each sort choice to the ORDER BY text on episode_first_aired; NONE carries null, meaning no
 * ordering is given.
 */
package data.repository;

public enum EpisodeSortOrder {
    ASCENDING("episode_first_aired ASC"),
    DESCENDING("episode_first_aired DESC"),
    NONE(null);

    private final String orderBy;

    EpisodeSortOrder(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
