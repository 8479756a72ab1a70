/*
 * RecyclerView adapter that shows one card per Season: a title, progress text and bar, and a
 * watched icon wired to that season's episodes. setSeasons replaces the adapter's own copies of
 * the seasons list and the per-season episode map, but it does not notify the view, so callers
 * must request a refresh afterwards.
 */
package app.showdetail.seasons;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;

import java.util.ArrayList;
import java.util.List;

import maps.DateEpisodeMap;

@SuppressWarnings("unused")
public class SeasonAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final WatchChangeListener listener;
    private final List seasons = new ArrayList<>();
    private final DateEpisodeMap episodesBySeason = new DateEpisodeMap();
    private final LayoutInflater inflater;

    public SeasonAdapter(Context context, WatchChangeListener listener) {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    public Season getSeason(int position) {
        return (Season) seasons.get(position);
    }

    /**
     * Each bind attaches a new SeasonTouchListener to the recycled icon, replacing the previous
     * season's handling, and looks up the episodes by season number.
     */
    public void bindSeason(final SeasonViewHolder holder, int position) {
        Season season = getSeason(position);
        holder.title.setText(season.getTitle());
        holder.progressText.setText(season.getProgressText());
        // Max is set before progress so the value is not clamped against the previous card's
        // maximum; 4 of 10 fills 40 percent of the bar.
        holder.progressBar.setMax(season.getEpisodesCount());
        holder.progressBar.setProgress(season.getEpisodesWatched());
        SeasonTouchListener watchedListener = new SeasonTouchListener(context, listener, holder.watchedIcon);
        watchedListener.setEpisodes((List) episodesBySeason.get(season.getNumber()));
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.card_season, parent, false);
        return new SeasonViewHolder(view);
    }

    public void setSeasons(List seasons, DateEpisodeMap episodes) {
        // Clearing first keeps entries from an earlier call from surviving a shorter replacement
        // list or map.
        this.seasons.clear();
        this.seasons.addAll(seasons);
        this.episodesBySeason.clear();
        this.episodesBySeason.putAll(episodes);
    }

    @Override
    public int getItemCount() {
        return seasons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSeason((SeasonViewHolder) holder, position);
    }

    static class SeasonViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView progressText;
        ProgressBar progressBar;
        ImageView watchedIcon;

        SeasonViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.card_season_text);
            progressText = v.findViewById(R.id.card_season_progress_text);
            progressBar = v.findViewById(R.id.card_season_progress);
            watchedIcon = v.findViewById(R.id.card_season_watched);
        }
    }
}
