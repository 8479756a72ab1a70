/*
 * Builds explicit intents that open ShowContentActivity, always carrying the show id under the
 * "showId" extra that ShowContentFragment reads in onCreate.
 */
package app.showcontent;

import android.content.Context;
import android.content.Intent;

import com.allenix.showtracker2.features.showcontent.ShowContentActivity;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

public class ShowContentIntentFactory {

    private final Context context;

    public ShowContentIntentFactory(Context context) {
        this.context = context;
    }

    public Intent intentForShow(int showId) {
        Intent intent = new Intent(context, ShowContentActivity.class);
        intent.putExtra("showId", showId);
        return intent;
    }

    public Intent intentForEpisode(PrimaryEpisode episode) {
        Intent intent = new Intent(context, ShowContentActivity.class);
        // The episode's owning show id goes under the same "showId" key, and season and episode
        // numbers are added as separate extras.
        intent.putExtra("showId", episode.getShowId());
        intent.putExtra("season", episode.getSeasonNumber());
        intent.putExtra("episode", episode.getEpisodeNumber());
        return intent;
    }
}
