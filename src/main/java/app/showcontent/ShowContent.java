/*
 * Pairs a show with its next primary episode and turns show fields into display strings for the
 * details screen, using "-" where a value is missing. equals and hashCode compare both parts and
 * treat null parts as equal only to null.
 */
package app.showcontent;

import android.text.TextUtils;

import com.allenix.showtracker2.model.episode.PrimaryEpisode;
import com.allenix.showtracker2.model.show.Show;

import java.util.Arrays;

public final class ShowContent {

    private final Show show;
    private final PrimaryEpisode episode;

    public ShowContent(Show show, PrimaryEpisode episode) {
        this.show = show;
        this.episode = episode;
    }

    /**
     * For example, "Drama" and "Crime" become "Drama • Crime".
     */
    private static String joinWithBullet(String current, String next) {
        return current + " • " + next;
    }

    public static String join(String a, String b) {
        return joinWithBullet(a, b);
    }

    public PrimaryEpisode getEpisode() {
        return episode;
    }

    public String getRatingText() {
        String ratingText = "";

        // A rating of 7.5 gives "(7.5)"; zero or negative gives an empty string.
        if (show.getSiteRating() > 0)
            ratingText = "(" + show.getSiteRating() + ")";

        return ratingText;
    }

    public String getGenres() {
        // The reduce folds left, so ["Drama","Crime","Thriller"] gives "Drama • Crime • Thriller".
        // A single genre comes back unchanged, and an empty array gives "-".
        return (String) Arrays.stream(show.getGenreArray())
                .reduce(new BulletJoiner())
                .orElse("-");
    }

    public String getNetwork() {
        String network = show.getNetwork();
        if (TextUtils.isEmpty(network))
            network = "-";

        return network;
    }

    public String getOverview() {
        return show.getOverviewTrimmed();
    }

    public String getProgressText() {
        int progress = show.getWatchedCount();
        int total = show.getEpisodesCount();

        // Watched over total, unreduced: 3 watched of 10 episodes gives "3/10".
        return progress + "/" + total;
    }

    public String getRuntimeText() {
        int runtime = show.getRuntime();
        String runtimeText = "-";

        // A runtime of 45 gives "45'"; a runtime of 0 is treated as unknown and gives "-".
        if (runtime != 0) {
            runtimeText = runtime + "\'";
        }

        return runtimeText;
    }

    public Show getShow() {
        return show;
    }

    public float getRating() {
        float rating = 0;
        // Non-positive ratings are clamped to 0 for the rating bar, matching the empty text from
        // getRatingText.
        if (show.getSiteRating() > 0) {
            rating = show.getSiteRating();
        }

        return rating;
    }

    public String getStatus() {
        String status = show.getStatus();
        if (TextUtils.isEmpty(status)) {
            status = "-";
        }

        return status;
    }

    public boolean hasOverview() {
        return show.hasOverview();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof ShowContent)) {
            return false;
        }

        ShowContent content = (ShowContent) o;
        Show show = getShow();
        Show contentShow = content.getShow();

        if (show == null ? contentShow != null : !show.equals(contentShow)) {
            return false;
        }

        PrimaryEpisode episode = getEpisode();
        PrimaryEpisode contentEpisode = content.getEpisode();

        if (episode == null ? contentEpisode != null : !episode.equals(contentEpisode)) {
            return false;
        }

        return true;

    }

    @Override
    public int hashCode() {
        final Show show = getShow();
        final PrimaryEpisode episode = getEpisode();

        // Same scheme for both parts: start from 59, multiply by 59 per field, and use 43 for a
        // null field.
        int hash = 59 + (show == null ? 43 : show.hashCode());
        hash = hash * 59 + (episode == null ? 43 : episode.hashCode());

        return hash;
    }

    @Override
    public String toString() {
        return "ShowContent(show=" + getShow() + ", episode=" + getEpisode() + ")";
    }
}
