/*
 * RecyclerView adapter that shows a flat list mixing DateHeader rows with WatchedEpisode and
 * SeasonSummary rows. getItemViewType maps each position to a ViewType ordinal, and
 * onCreateViewHolder inflates the header, module or stream card for that ordinal. onBindViewHolder
 * dispatches on the same ordinal and then on the item's class to one of four bind helpers. The
 * card style and whether watched times appear start from AppPreferences and change through setters
 * that rebind every row.
 */
package history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.airtime.DateConverter;
import app.images.PosterLoader;
import app.settings.AppPreferences;
import app.text.TextFormat;
import app.titles.TitleCleaner;

import com.allenix.showtracker2.R;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

import options.CardStyle;

public class HistoryAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;
    /**
     * Holds HistoryItem instances; getItem casts on read, so only HistoryItem objects may be
     * added.
     */
    private final List items;
    private final DateLabelFormatter dateFormatter;
    private final TitleCleaner titleFormatter;
    private final PosterLoader imageLoader;
    /**
     * Decides whether non-header rows use the module card layout or the stream card layout.
     */
    private CardStyle mode;
    private boolean showWatchedDates;

    public HistoryAdapter(Context activity, AppPreferences settings, TitleCleaner titleFormatter, PosterLoader imageLoader, DateLabelFormatter dateFormatter) {
        this.mode = settings.getHistoryLayout();
        this.showWatchedDates = settings.isHistoryShowWatchedTime();
        this.inflater = LayoutInflater.from(activity);
        this.items = new ArrayList<>();
        this.titleFormatter = titleFormatter;
        this.imageLoader = imageLoader;
        this.dateFormatter = dateFormatter;
    }

    /**
     * Module cards show only the season and episode code as the subtitle, without the episode
     * title.
     */
    private void bindModuleEpisode(final ItemViewHolder holder, WatchedEpisode item) {
        holder.title.setText(this.titleFormatter.cleanTitle(item.getShowTitle()));
        this.imageLoader.loadPoster(holder.poster, item.getShowId());
        holder.subtitle.setText(TextFormat.formatSeasonEpisode(item.getSeasonNumber(), item.getEpisodeNumber()));
        bindWatchedDate(holder, item.getWatchedDate());
    }

    private void bindModuleSeason(final ItemViewHolder holder, SeasonSummary item) {
        holder.title.setText(this.titleFormatter.cleanTitle(item.getShowTitle()));
        this.imageLoader.loadPoster(holder.poster, item.getShowId());
        holder.subtitle.setText("Season " + item.getSeasonNumber());
        bindWatchedDate(holder, item.getWatchedDate());
    }

    /**
     * The stream subtitle appends " - " and the episode title, passed through
     * TextFormat.orToBeAnnounced, to the season and episode code.
     */
    private void bindStreamEpisode(final ItemViewHolder holder, WatchedEpisode item) {
        holder.title.setText(this.titleFormatter.cleanTitle(item.getShowTitle()));
        this.imageLoader.loadPoster(holder.poster, item.getShowId());
        String episodeTitle = TextFormat.orToBeAnnounced(item.getEpisodeTitle());
        String subtitle = TextFormat.formatSeasonEpisode(item.getSeasonNumber(), item.getEpisodeNumber()) + " - " + episodeTitle;
        holder.subtitle.setText(subtitle);
        bindWatchedDate(holder, item.getWatchedDate());
    }

    /**
     * Binds the same text as bindModuleSeason; only the inflated card layout differs.
     */
    private void bindStreamSeason(final ItemViewHolder holder, SeasonSummary season) {
        holder.title.setText(this.titleFormatter.cleanTitle(season.getShowTitle()));
        this.imageLoader.loadPoster(holder.poster, season.getShowId());
        holder.subtitle.setText("Season " + season.getSeasonNumber());
        bindWatchedDate(holder, season.getWatchedDate());
    }

    /**
     * Runs on every bind, so a recycled card picks up the current showWatchedDates; GONE removes
     * the row's space rather than only hiding it.
     */
    private void bindWatchedDate(ItemViewHolder holder, LocalDateTime watchedDate) {
        if (showWatchedDates) {
            holder.watchedDateText.setText(DateConverter.formatTime(watchedDate));
            holder.watchedDateContainer.setVisibility(View.VISIBLE);
        } else {
            holder.watchedDateContainer.setVisibility(View.GONE);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;

        HeaderViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.card_header_title);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView title;
        TextView subtitle;
        TextView watchedDateText;
        ViewGroup watchedDateContainer;

        ItemViewHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.poster_image);
            title = view.findViewById(R.id.card_history_title);
            subtitle = view.findViewById(R.id.card_history_secondary);
            watchedDateText = view.findViewById(R.id.watched_date_text);
            watchedDateContainer = view.findViewById(R.id.watched_date_container);
        }
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 to getItemCount() - 1.
     */
    public HistoryItem getItem(int position) {
        return (HistoryItem) this.items.get(position);
    }

    public CardStyle getMode() {
        return this.mode;
    }

    public boolean isHeader(int position) {
        return getItem(position).isHeader();
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the argument list do
     * not show here; it does not notify the RecyclerView itself.
     */
    public void setItems(List items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * notifyDataSetChanged makes every row ask getItemViewType again, so existing rows switch
     * layout.
     */
    public void setMode(CardStyle mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    public void setShowWatchedDates(boolean show) {
        this.showWatchedDates = show;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Headers take priority over mode: a DateHeader is HEADER even in MODULE mode, and every other
     * row is ITEM_MODULE or ITEM_STREAM depending on mode.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return ViewType.HEADER.ordinal();
        }
        if (this.mode == CardStyle.MODULE) {
            return ViewType.ITEM_MODULE.ordinal();
        }
        return ViewType.ITEM_STREAM.ordinal();
    }

    /**
     * Recomputes the type from the position rather than from the holder, relying on it matching
     * the holder created for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ViewType.HEADER.ordinal()) {
            HeaderViewHolder titleHolder = (HeaderViewHolder) holder;
            DateHeader header = (DateHeader) getItem(position);
            titleHolder.titleText.setText(this.dateFormatter.format(header.getDate()));
        } else if (viewType == ViewType.ITEM_MODULE.ordinal()) {
            HistoryItem item = getItem(position);
            // Anything that is not a WatchedEpisode is cast to SeasonSummary, so any other
            // HistoryItem type here throws ClassCastException.
            if (item instanceof WatchedEpisode) {
                bindModuleEpisode((ItemViewHolder) holder, (WatchedEpisode) item);
            } else {
                bindModuleSeason((ItemViewHolder) holder, (SeasonSummary) item);
            }
        } else {
            HistoryItem item = getItem(position);
            if (item instanceof WatchedEpisode) {
                bindStreamEpisode((ItemViewHolder) holder, (WatchedEpisode) item);
            } else {
                bindStreamSeason((ItemViewHolder) holder, (SeasonSummary) item);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each ViewType ordinal maps to one layout; ITEM_STREAM is the fallback branch for any
        // other value.
        if (viewType == ViewType.HEADER.ordinal()) {
            View view = this.inflater.inflate(R.layout.card_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == ViewType.ITEM_MODULE.ordinal()) {
            View view = this.inflater.inflate(R.layout.card_history_module, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = this.inflater.inflate(R.layout.card_history_stream, parent, false);
            return new ItemViewHolder(view);
        }
    }
}
