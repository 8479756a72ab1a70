/*
 * Declares the vocabulary that the database helper and the content provider share: column names,
 * URI paths under one authority, the integer codes ShowsProvider's UriMatcher returns for each
 * path, and projection maps listing the columns each query may return. Each table has a Columns
 * interface holding its names and map, and an Entry class holding its content URI plus helpers
 * that build and parse item URIs. Entry classes inherit _ID from BaseColumns and the names from
 * their Columns interface, so callers can write ShowsEntry.SHOW_TITLE. The join interfaces mix
 * columns of both tables for the two joined read-only URIs.
 */
package com.allenix.showtracker2.database;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;
import java.util.Map;

public abstract class ShowsContract {

    /**
     * Codes returned by UriMatcher in ShowsProvider. The hundreds digit picks the table and a
     * trailing 1 marks a single-item URI; for example, 101 is shows/<id>. All codes must stay
     * distinct because the provider switches on them.
     */
    public static final int SHOWS_ENTRYID = 100;
    public static final int SHOWS_ENTRYID_WITH_ADDITIONS = 101;
    public static final int EPISODES_ENTRYID = 200;
    public static final int EPISODES_ENTRYID_WITH_ADDITIONS = 201;
    public static final int ACTORS_ENTRYID = 300;
    public static final int ACTORS_ENTRYID_WITH_ADDITIONS = 301;
    public static final int LOGS_ENTRYID = 400;

    /**
     * The joined URIs use codes that differ from every table code. The provider's switch needs
     * this, since duplicate case labels do not compile.
     */
    public static final int JOIN_EPISODES_SHOWS = 125;
    public static final int JOIN_SHOWS_LAST_EPISODE = 150;

    /**
     * Must equal the authority the provider is registered under, or resolver calls that use these
     * URIs will not reach ShowsProvider.
     */
    public static final String CONTENT_AUTHORITY = "com.allenix.showtracker2.showtrackerprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    public interface ShowsColumns {
        /**
         * Identity map from requested column name to SQL expression. Under the provider's query
         * builder, only keys present here may be requested, and a null projection selects every
         * value in the map. _id is not a key, so it cannot be requested through the shows URIs.
         * The anonymous HashMap fills itself in its instance initializer. The names it uses are
         * compile-time String constants, so they are already set even though they are declared
         * below.
         */
        final static Map SHOW_PROJECTION_MAP = new HashMap() {
            {
                put(ShowsColumns.SHOW_ID, ShowsColumns.SHOW_ID);
                put(ShowsColumns.SHOW_TITLE, ShowsColumns.SHOW_TITLE);
                put(ShowsColumns.SHOW_DESCRIPTION, ShowsColumns.SHOW_DESCRIPTION);
                put(ShowsColumns.SHOW_AIRDATE, ShowsColumns.SHOW_AIRDATE);
                put(ShowsColumns.SHOW_RATING, ShowsColumns.SHOW_RATING);
                put(ShowsColumns.SHOW_NETWORK, ShowsColumns.SHOW_NETWORK);
                put(ShowsColumns.SHOW_GENRE, ShowsColumns.SHOW_GENRE);
                put(ShowsColumns.SHOW_RUNTIME, ShowsColumns.SHOW_RUNTIME);
                put(ShowsColumns.SHOW_STATUS, ShowsColumns.SHOW_STATUS);
                put(ShowsColumns.SHOW_POSTER, ShowsColumns.SHOW_POSTER);
                put(ShowsColumns.SHOW_FANART, ShowsColumns.SHOW_FANART);
                put(ShowsColumns.SHOW_IMDB, ShowsColumns.SHOW_IMDB);
                put(ShowsColumns.SHOW_PRIORITY, ShowsColumns.SHOW_PRIORITY);
                put(ShowsColumns.SHOW_LAST_WATCH, ShowsColumns.SHOW_LAST_WATCH);
                put(ShowsColumns.SHOW_ARCHIVED, ShowsColumns.SHOW_ARCHIVED);
                put(ShowsColumns.SHOW_NEXT_EPISODE_ID, ShowsColumns.SHOW_NEXT_EPISODE_ID);
                put(ShowsColumns.SHOW_COUNT_EPISODES, ShowsColumns.SHOW_COUNT_EPISODES);
                put(ShowsColumns.SHOW_COUNT_WATCHED, ShowsColumns.SHOW_COUNT_WATCHED);
                put(ShowsColumns.SHOW_TO_TRAKT_LIST, ShowsColumns.SHOW_TO_TRAKT_LIST);
                put(ShowsColumns.SHOW_MIGRATED, ShowsColumns.SHOW_MIGRATED);
                put(ShowsColumns.SHOW_HIDE_EPISODES, ShowsColumns.SHOW_HIDE_EPISODES);
            }
        };
        /**
         * The show_ prefix keeps these names distinct from every episodes and actors column. This
         * is what lets the join maps use them unqualified.
         */
        public static final String SHOW_ID = "show_id";
        public static final String SHOW_TITLE = "show_title";
        public static final String SHOW_DESCRIPTION = "show_description";
        public static final String SHOW_AIRDATE = "show_airdate";
        public static final String SHOW_RATING = "show_rating";
        public static final String SHOW_NETWORK = "show_network";
        public static final String SHOW_GENRE = "show_genre";
        public static final String SHOW_RUNTIME = "show_runtime";
        public static final String SHOW_STATUS = "show_status";
        public static final String SHOW_POSTER = "show_poster";
        public static final String SHOW_FANART = "show_fanart";
        public static final String SHOW_IMDB = "show_imdb";
        public static final String SHOW_PRIORITY = "show_priority";
        public static final String SHOW_LAST_WATCH = "show_last_watch";
        public static final String SHOW_ARCHIVED = "show_archived";
        public static final String SHOW_NEXT_EPISODE_ID = "show_next_episode_id";
        public static final String SHOW_COUNT_EPISODES = "show_count_episodes";
        public static final String SHOW_COUNT_WATCHED = "show_count_watched";
        public static final String SHOW_TO_TRAKT_LIST = "show_to_trakt_list";
        public static final String SHOW_MIGRATED = "show_migrated";
        public static final String SHOW_HIDE_EPISODES = "show_hide_episodes";
    }

    /**
     * ONE and ALL alias the matcher codes for shows/<id> and shows. The class is abstract and
     * holds only static members.
     */
    public static abstract class ShowsEntry implements BaseColumns, ShowsColumns {
        public static final int ONE = SHOWS_ENTRYID_WITH_ADDITIONS;
        public static final int ALL = SHOWS_ENTRYID;

        public static final Uri CONTENT_URI = ShowsContract.CONTENT_URI.buildUpon().appendPath("shows").build();

        /**
         * Appends the number as a path segment, so 42 gives .../shows/42. The provider treats that
         * segment as a show_id string and finds a row only if show_id holds the text 42.
         */
        public static Uri buildShowUri(int showId) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(showId)).build();
        }

        public static Uri buildShowUriForId(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        public static String getShowIdFromUri(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public interface ActorsColumns {
        /**
         * Same identity-map scheme as the shows map, limited to the five actor columns.
         */
        final static Map ACTOR_PROJECTION_MAP = new HashMap() {
            {
                put(ActorsColumns.ACTOR_ID, ActorsColumns.ACTOR_ID);
                put(ActorsColumns.ACTOR_NAME, ActorsColumns.ACTOR_NAME);
                put(ActorsColumns.ACTOR_ROLE, ActorsColumns.ACTOR_ROLE);
                put(ActorsColumns.ACTOR_IMAGE, ActorsColumns.ACTOR_IMAGE);
                put(ActorsColumns.ACTOR_SHOW_REF, ActorsColumns.ACTOR_SHOW_REF);
            }
        };
        public static final String ACTOR_ID = "actor_id";
        public static final String ACTOR_NAME = "actor_name";
        public static final String ACTOR_ROLE = "actor_role";
        public static final String ACTOR_IMAGE = "actor_image";
        public static final String ACTOR_SHOW_REF = "actor_show_ref";
    }

    /**
     * Item URIs are built from actor_id, which is not unique in the table, so one actors/<id> URI
     * can address several rows.
     */
    public static abstract class ActorsEntry implements BaseColumns, ActorsColumns {
        public static final int ONE = ShowsContract.ACTORS_ENTRYID_WITH_ADDITIONS;
        public static final int ALL = ShowsContract.ACTORS_ENTRYID;

        public static final Uri CONTENT_URI = ShowsContract.CONTENT_URI.buildUpon().appendPath("actors").build();

        public static Uri buildActorUri(String str) {
            return CONTENT_URI.buildUpon().appendPath(str).build();
        }

        /**
         * Follows the same segment-1 rule as getShowIdFromUri.
         */
        public static String getActorIdFromUri(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public interface EpisodesColumns {
        /**
         * Covers every episodes column except _id and episode_date_watched, which onCreate does
         * not create.
         */
        final static Map EPISODE_PROJECTION_MAP = new HashMap() {
            {
                put(EpisodesColumns.EPISODE_ID, EpisodesColumns.EPISODE_ID);
                put(EpisodesColumns.EPISODE_TITLE, EpisodesColumns.EPISODE_TITLE);
                put(EpisodesColumns.EPISODE_SEASON_NUMBER, EpisodesColumns.EPISODE_SEASON_NUMBER);
                put(EpisodesColumns.EPISODE_EPISODE_NUMBER, EpisodesColumns.EPISODE_EPISODE_NUMBER);
                put(EpisodesColumns.EPISODE_FIRST_AIRED, EpisodesColumns.EPISODE_FIRST_AIRED);
                put(EpisodesColumns.EPISODE_DESCRIPTION, EpisodesColumns.EPISODE_DESCRIPTION);
                put(EpisodesColumns.EPISODE_RATING, EpisodesColumns.EPISODE_RATING);
                put(EpisodesColumns.EPISODE_IMAGE, EpisodesColumns.EPISODE_IMAGE);
                put(EpisodesColumns.EPISODE_IMDB, EpisodesColumns.EPISODE_IMDB);
                put(EpisodesColumns.EPISODE_DIRECTOR, EpisodesColumns.EPISODE_DIRECTOR);
                put(EpisodesColumns.EPISODE_WRITERS, EpisodesColumns.EPISODE_WRITERS);
                put(EpisodesColumns.EPISODE_GUEST_STARS, EpisodesColumns.EPISODE_GUEST_STARS);
                put(EpisodesColumns.EPISODE_WATCHED, EpisodesColumns.EPISODE_WATCHED);
                put(EpisodesColumns.EPISODE_WATCHED_DATE, EpisodesColumns.EPISODE_WATCHED_DATE);
                put(EpisodesColumns.EPISODE_SYNC_LAST_WATCH_CHANGE, EpisodesColumns.EPISODE_SYNC_LAST_WATCH_CHANGE);
                put(EpisodesColumns.EPISODE_SYNC_TO_TRAKT, EpisodesColumns.EPISODE_SYNC_TO_TRAKT);
                put(EpisodesColumns.SHOW_ID_REF_EPISODE, EpisodesColumns.SHOW_ID_REF_EPISODE);
            }
        };
        public static final String EPISODE_ID = "episode_id";
        public static final String EPISODE_TITLE = "episode_title";
        public static final String EPISODE_SEASON_NUMBER = "episode_season_number";
        public static final String EPISODE_EPISODE_NUMBER = "episode_episode_number";
        public static final String EPISODE_FIRST_AIRED = "episode_first_aired";
        public static final String EPISODE_DESCRIPTION = "episode_description";
        public static final String EPISODE_RATING = "episode_rating";
        public static final String EPISODE_IMAGE = "episode_image";
        public static final String EPISODE_IMDB = "episode_imdb";
        public static final String EPISODE_DIRECTOR = "episode_director";
        public static final String EPISODE_WRITERS = "episode_writers";
        public static final String EPISODE_GUEST_STARS = "episode_guest_stars";
        public static final String EPISODE_WATCHED = "episode_watched";
        /**
         * Not part of the table onCreate builds. Only the oldVersion < 3 step in
         * ShowTrackerDatabase reads it, as the source for episode_watched_date.
         */
        public static final String EPISODE_DATE_WATCHED = "episode_date_watched";

        public static final String EPISODE_WATCHED_DATE = "episode_watched_date"; // in millis
        public static final String EPISODE_SYNC_TO_TRAKT = "episode_sync_to_trakt";
        public static final String EPISODE_SYNC_LAST_WATCH_CHANGE = "episode_sync_last_watch_change";
        /**
         * Holds the owning show's text show_id, not its _ID, matching the foreign key to
         * shows(show_id).
         */
        public static final String SHOW_ID_REF_EPISODE = "show_id_ref_episode";
    }

    /**
     * Mirrors ShowsEntry: the int and String builders both append one segment, which the provider
     * compares against episode_id.
     */
    public static abstract class EpisodesEntry implements BaseColumns, EpisodesColumns {
        public static final int ONE = ShowsContract.EPISODES_ENTRYID_WITH_ADDITIONS;
        public static final int ALL = ShowsContract.EPISODES_ENTRYID;

        public static final Uri CONTENT_URI = ShowsContract.CONTENT_URI.buildUpon().appendPath("episodes").build();

        public static Uri buildEpisodeUri(int episodeId) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(episodeId)).build();
        }

        public static Uri buildEpisodeUriForId(String id) {
            return CONTENT_URI.buildUpon().appendPath(id).build();
        }

        public static String getEpisodeIdFromUri(Uri uri) {
            return uri.getPathSegments().get(1);
        }
    }

    public interface LogsColumns {
        /**
         * Logs have no single-item URI, so only LOGS_ENTRYID and this map serve reads of them.
         */
        final static Map LOG_PROJECTION_MAP = new HashMap() {
            {
                put(LogsColumns.TYPE, LogsColumns.TYPE);
                put(LogsColumns.DATE, LogsColumns.DATE);
                put(LogsColumns.STATUS, LogsColumns.STATUS);
                put(LogsColumns.MESSAGE, LogsColumns.MESSAGE);
            }
        };
        /**
         * Unlike the other tables, these names carry no prefix. No join URI includes logs, so they
         * cannot clash with other columns.
         */
        public static final String TYPE = "type";
        public static final String DATE = "date";
        public static final String STATUS = "status";
        public static final String MESSAGE = "message";
    }

    public static abstract class LogsEntry implements BaseColumns, LogsColumns {
        /**
         * Has no ONE or ALL alias; the provider matches logs with ShowsContract.LOGS_ENTRYID
         * directly. Inserts into logs return this collection URI because log rows have no id
         * segment.
         */
        public static final Uri CONTENT_URI = ShowsContract.CONTENT_URI.buildUpon().appendPath("logs").build();
    }

    public interface EpisodeJoinShowsColumns {
        /**
         * Projection for episodesJoinShows: episode fields plus the show's title, network, runtime
         * and last-watch time. The values are unqualified column names, which works only because
         * no listed name exists in both tables. Adding _id here would make the SQL column
         * ambiguous.
         */
        final static Map EPISODE_JOIN_PROJECTION_MAP = new HashMap() {
            {
                put(EpisodesColumns.EPISODE_ID, EpisodesColumns.EPISODE_ID);
                put(EpisodesColumns.EPISODE_TITLE, EpisodesColumns.EPISODE_TITLE);
                put(EpisodesColumns.EPISODE_SEASON_NUMBER, EpisodesColumns.EPISODE_SEASON_NUMBER);
                put(EpisodesColumns.EPISODE_EPISODE_NUMBER, EpisodesColumns.EPISODE_EPISODE_NUMBER);
                put(EpisodesColumns.EPISODE_FIRST_AIRED, EpisodesColumns.EPISODE_FIRST_AIRED);
                put(EpisodesColumns.EPISODE_WATCHED, EpisodesColumns.EPISODE_WATCHED);
                put(EpisodesColumns.EPISODE_WATCHED_DATE, EpisodesColumns.EPISODE_WATCHED_DATE);
                put(EpisodesColumns.EPISODE_DESCRIPTION, EpisodesColumns.EPISODE_DESCRIPTION);
                put(EpisodesColumns.EPISODE_IMAGE, EpisodesColumns.EPISODE_IMAGE);
                put(EpisodesColumns.EPISODE_IMDB, EpisodesColumns.EPISODE_IMDB);
                put(EpisodesColumns.SHOW_ID_REF_EPISODE, EpisodesColumns.SHOW_ID_REF_EPISODE);
                put(ShowsColumns.SHOW_TITLE, ShowsColumns.SHOW_TITLE);
                put(ShowsColumns.SHOW_NETWORK, ShowsColumns.SHOW_NETWORK);
                put(ShowsColumns.SHOW_RUNTIME, ShowsColumns.SHOW_RUNTIME);
                put(ShowsColumns.SHOW_LAST_WATCH, ShowsColumns.SHOW_LAST_WATCH);
            }
        };
    }

    /**
     * Its only code is ALL, so there is no item URI. The provider serves it through query only;
     * insert, delete and update reject its code.
     */
    public static abstract class ShowsJoinEpisodesEntry implements ShowsColumns, BaseColumns {
        public static final int ALL = JOIN_EPISODES_SHOWS;

        public static final Uri CONTENT_URI = ShowsContract.CONTENT_URI.buildUpon().appendPath("episodesJoinShows").build();
    }

    public interface ShowLastEpisodeColumns {
        /**
         * Projection for showsLastEpisode: show fields plus the next episode's id, air date,
         * numbers and title. The join is a left outer join from shows, so a show without a
         * matching episode still yields a row, with NULL episode columns.
         */
        final static Map SHOW_JOIN_PROJECTION_MAP = new HashMap() {
            {
                put(ShowsColumns.SHOW_ID, ShowsColumns.SHOW_ID);
                put(ShowsColumns.SHOW_TITLE, ShowsColumns.SHOW_TITLE);
                put(ShowsColumns.SHOW_LAST_WATCH, ShowsColumns.SHOW_LAST_WATCH);
                put(ShowsColumns.SHOW_POSTER, ShowsColumns.SHOW_POSTER);
                put(ShowsColumns.SHOW_PRIORITY, ShowsColumns.SHOW_PRIORITY);
                put(ShowsColumns.SHOW_STATUS, ShowsColumns.SHOW_STATUS);
                put(ShowsColumns.SHOW_COUNT_EPISODES, ShowsColumns.SHOW_COUNT_EPISODES);
                put(ShowsColumns.SHOW_COUNT_WATCHED, ShowsColumns.SHOW_COUNT_WATCHED);
                put(EpisodesColumns.EPISODE_ID, EpisodesColumns.EPISODE_ID);
                put(EpisodesColumns.EPISODE_FIRST_AIRED, EpisodesColumns.EPISODE_FIRST_AIRED);
                put(EpisodesColumns.EPISODE_EPISODE_NUMBER, EpisodesColumns.EPISODE_EPISODE_NUMBER);
                put(EpisodesColumns.EPISODE_SEASON_NUMBER, EpisodesColumns.EPISODE_SEASON_NUMBER);
                put(EpisodesColumns.EPISODE_TITLE, EpisodesColumns.EPISODE_TITLE);
            }
        };
    }

    /**
     * Like the other join entry, this one is read-only and query is its only supported operation.
     */
    public static abstract class ShowsLastEpisodeEntry implements ShowsColumns, BaseColumns {
        public static final int ALL = JOIN_SHOWS_LAST_EPISODE;

        public static final Uri CONTENT_URI = ShowsContract.CONTENT_URI.buildUpon().appendPath("showsLastEpisode").build();
    }
}
