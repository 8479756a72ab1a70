/*
 * Bottom sheet of extra actions for one episode: open the show's content screen at that season and
 * episode, open the calendar at the first-aired date, or open the IMDb page. createContentView
 * hides each action whose data is missing, or the show action when it is disabled, and registers
 * this class as the click handler for the rest. onClick dispatches on the clicked view's id and
 * then dismisses the sheet.
 */
package episode.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.calendar.CalendarActivity;
import com.allenix.showtracker2.features.showcontent.ShowContentActivity;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import dialogs.BaseDialog;

import utils.UrlOpener;

public class EpisodeMoreSheet extends BaseDialog implements View.OnClickListener {

    private final Context context;
    private final PrimaryEpisode episode;
    /**
     * Read only in createContentView, so setTvShowEnabled must be called before the content view
     * is created for the show action to be hidden.
     */
    private boolean tvShowEnabled = true;

    public EpisodeMoreSheet(Context context, PrimaryEpisode episode) {
        super(context);

        this.context = context;
        this.episode = episode;
        setInitialState(3);
    }

    /**
     * Fills the IMDb URL template from resources with the id and opens the result.
     */
    private void openImdb(String imdbId) {
        String url = App.getAppContext().getString(R.string.show_content_imdb_id_url, imdbId);
        UrlOpener.openUrl(context, url);
    }

    private void openCalendar(String startDate) {
        Intent sIntent = new Intent(context, CalendarActivity.class);
        sIntent.putExtra("startDate", startDate);
        context.startActivity(sIntent);
    }

    /**
     * The extras "showId", "season" and "episode" are the keys the target screen receives.
     */
    private void openShowContent(int showId, int season, int episode) {
        Intent sIntent = new Intent(context, ShowContentActivity.class);
        sIntent.putExtra("showId", showId);
        sIntent.putExtra("season", season);
        sIntent.putExtra("episode", episode);
        context.startActivity(sIntent);
    }

    /**
     * Applies the same rules createContentView uses: true when at least one action would stay
     * visible.
     */
    public static boolean shouldShowMoreActions(PrimaryEpisode episode, boolean tvShowAllowed) {
        return episode.hasFirstAired() || episode.hasImdbId() || tvShowAllowed;
    }

    @Override
    public View createContentView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.sheet_episode_dialog_more, null);

        TextView tvShowAction = dialogView.findViewById(R.id.sheet_action_tv_show);
        if (tvShowEnabled) {
            tvShowAction.setOnClickListener(this);
        } else {
            tvShowAction.setVisibility(View.GONE);
        }

        TextView calendarAction = dialogView.findViewById(R.id.sheet_action_calendar);
        if (episode.hasFirstAired()) {
            calendarAction.setOnClickListener(this);
        } else {
            calendarAction.setVisibility(View.GONE);
        }

        TextView imdbAction = dialogView.findViewById(R.id.sheet_action_imdb);
        if (episode.hasImdbId()) {
            imdbAction.setOnClickListener(this);
        } else {
            imdbAction.setVisibility(View.GONE);
        }

        return dialogView;
    }

    public void setTvShowEnabled(boolean enabled) {
        tvShowEnabled = enabled;
    }

    @Override
    public void onClick(View v) {
        int action = v.getId();

        if (action == R.id.sheet_action_imdb) {
            openImdb(episode.getImdbId());

        } else if (action == R.id.sheet_action_calendar) {
            openCalendar(episode.getFirstAired());

        } else if (action == R.id.sheet_action_tv_show) {
            openShowContent(episode.getShowId(), episode.getSeasonNumber(), episode.getEpisodeNumber());
        }

        // Dismisses after any click, including one whose id matches none of the actions.
        dismiss();
    }

}
