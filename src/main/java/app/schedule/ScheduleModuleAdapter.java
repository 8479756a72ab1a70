/*
 * Adapter for the module card style. Each episode row shows the show poster, a watched toggle, a
 * title, a season and episode label and, on tablets only, the episode overview; header rows reuse
 * the shared header holder. onCreateViewHolder and onBindViewHolder both switch on the view type
 * from ScheduleAdapter. Type 0 is therefore always paired with a ModuleViewHolder and type 1 with
 * a HeaderViewHolder, which the casts in binding depend on.
 */
package app.schedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.model.NamedItem;
import com.allenix.showtracker2.model.episode.PrimaryEpisode;

import java.util.List;

import app.images.ImageLoader;
import app.text.TextFormat;
import utils.DisplayUtils;
import app.watched.ReminderListener;

public class ScheduleModuleAdapter extends ScheduleAdapter {

    public ScheduleModuleAdapter(Context context, ReminderListener imageLoader, List items) {
        super(context, imageLoader, items);
    }

    /**
     * Caches the five views of one module card, so binding does no repeated view lookups.
     */
    static class ModuleViewHolder extends RecyclerView.ViewHolder {

        ImageView posterView;
        ImageView watchedView;

        TextView titleView;
        TextView secondaryView;
        TextView bottomView;

        ModuleViewHolder(View view) {
            super(view);

            posterView = (ImageView)view.findViewById(R.id.poster_image);
            watchedView = (ImageView)view.findViewById(R.id.card_schedule_module_watched);

            titleView = (TextView)view.findViewById(R.id.card_schedule_module_title);
            secondaryView = (TextView)view.findViewById(R.id.card_schedule_module_secondary);
            bottomView = (TextView)view.findViewById(R.id.card_schedule_module_bottom);
        }
    }

    private void bindModule(ModuleViewHolder holder, PrimaryEpisode episode) {
        bindTitle(holder.titleView, episode);

        // The poster is keyed by show id, so every episode of one show loads the same image.
        ImageLoader.loadPoster(
            holder.posterView,
            episode.getShowId()
        );

        // loadPoster from the base class binds the watched icon view to this episode through an
        // EyeToggleController.
        loadPoster(holder.watchedView, episode);

        bindBottomText(holder.bottomView, episode);
        // The secondary line shows the season and episode label produced by bindTime.
        bindTime(holder.secondaryView, episode);
    }

    protected void bindTime(TextView view, PrimaryEpisode episode) {
        String text = TextFormat.formatSeasonEpisode(episode.getSeasonNumber(), episode.getEpisodeNumber());

        view.setText(text);
    }

    protected void bindBottomText(TextView view, PrimaryEpisode episode) {
        // On phones the view is set to GONE, so the card collapses instead of keeping an empty
        // line.
        if (DisplayUtils.isTablet()) {
            view.setVisibility(View.VISIBLE);
            view.setText(episode.getOverview());
        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected void bindTitle(TextView titleView, PrimaryEpisode episode) {
        String title = episode.getTitleFormatted();

        // A null or empty formatted title falls back to the short to-be-announced string.
        if (title == null || title.equals("")) {
            titleView.setText(context.getString(R.string.to_be_announced_short));
        } else {
            titleView.setText(episode.getTitleFormatted());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                // Type 0 rows are episodes, so this cast holds as long as each item's isHeader
                // matches its real type.
                PrimaryEpisode episode = (PrimaryEpisode)getItem(position);
                ModuleViewHolder moduleViewHolder = (ModuleViewHolder)holder;
                bindModule(moduleViewHolder, episode);
                break;
            case 1:
                NamedItem header = (NamedItem)getItem(position);
                HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;
                headerViewHolder.titleView.setText(header.getName());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.card_schedule_module, parent, false);
                return new ModuleViewHolder(view);
            case 1:
                view = inflater.inflate(R.layout.card_header, parent, false);
            return new HeaderViewHolder(view);
            default:
                return null;
        }
    }

}
