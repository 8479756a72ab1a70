/*
 * RecyclerView adapter that shows trending shows as poster cards, backed by the list passed to its
 * constructor. The list is held, not copied, so addShows appends to the caller's list and does not
 * notify the view itself. Binding reads the tint set through setTint, which must be called before
 * the first bind. Each bind then marks shows already added, runs a shimmer while the poster loads
 * and sends load failures to the CrashReporter. indexOfShow maps a show id back to a position
 * through MatchShowIdPredicate.
 */
package app.trending;

import lorsanor.PosterLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.views.ShimmerContainer;

import image.cache.ImageLoadCallback;

import app.images.ImageLoader;
import app.images.ImageUtils;

import utils.CrashReporter;
import app.ui2.SnackbarView;

import java.util.stream.IntStream;

import java.util.List;

public class TrendingAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final LayoutInflater inflater;
    private final CrashReporter errorHandler;

    @NonNull private final List shows;
    /**
     * Stays null until setTint is called, and bind unboxes it with intValue, so binding before
     * then throws NullPointerException.
     */
    private Float tint;

    public TrendingAdapter(final Context context, final CrashReporter errorHandler, @NonNull final List shows) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.errorHandler = errorHandler;
        this.shows = shows; }

    private boolean isIdAt(final int showId, final int position) {
        return showId == getShow(position).getId(); }

    public void addShows(final List shows) {
        this.shows.addAll(shows); }

    public int indexOfShow(final int showId) {
        // When no show has the id, 0 is returned, which is the same result as a match at the first
        // position.
        return IntStream.range(0, shows.size())
                .filter(new MatchShowIdPredicate(this, showId))
                .findFirst().orElse(0); }

    @NonNull public TrendingShow getShow(final int index) {
        return (TrendingShow) shows.get(index); }

    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ShimmerContainer posterShimmer;
        ImageView poster;
        ViewGroup addedLayout;

        ViewHolder(View view) {
            super(view);
            cardView = view.findViewById(R.id.card_trending_show_layout);
            posterShimmer = view.findViewById(R.id.card_trending_show_poster_shimmer);
            poster = view.findViewById(R.id.card_trending_show_image);
            addedLayout = view.findViewById(R.id.card_trending_added_layout);
        }
    }

    public void bind(final ViewHolder holder, final int position) {
        final TrendingShow show = getShow(position);

        // Show 'Added' label over shows user has already added.
        holder.addedLayout.setVisibility(show.isAdded() ? View.VISIBLE : View.GONE);

        // Set the placeholder for poster.
        holder.poster.setImageDrawable(ImageUtils.getDrawable2(context, R.drawable.poster_placeholder));
        // The shimmer is hidden and shown again on every bind, so a recycled holder starts with it
        // running; only the load callbacks or the else branch hide it.
        holder.posterShimmer.hideShimmer();
        holder.posterShimmer.showShimmer();

        // Size the poster.
        ImageUtils.applyPosterRatio(holder.poster, tint.intValue());

        // Load the actual poster when the show has one and images may be loaded.
        if (show.hasPoster() && ImageUtils.areImagesAllowed()) {
            final String url = PosterLoader.mediumUrl(show.getPoster());
            ImageLoader.loadUrlWithListener(holder.poster, url, new ImageLoadCallback() {
                @Override public void onSuccess() {
                    holder.posterShimmer.hideShimmer(); }

                @Override public void onError(final Exception e) {
                    holder.posterShimmer.hideShimmer();
                    // On failure the shimmer still stops and the exception is passed to the
                    // adapter's CrashReporter; nothing is rethrown.
                    getErrorHandler(TrendingAdapter.this).recordException(e); } }); }

        // Otherwise set generic placeholder
        else {
            holder.posterShimmer.hideShimmer();
            holder.poster.setImageResource(R.drawable.default_poster); }

         // The listener captures this binding's show, so a recycled card reports the title of the
         // show it currently holds.
         holder.cardView.setOnLongClickListener(v -> onShowLongClick(show, v));
    }

    private boolean onShowLongClick(@NonNull final TrendingShow show, final View v) {
        SnackbarView.showMessage(context, show.getTitle());
        // Returning false reports the long click as not consumed.
        return false; }

    @NonNull @Override public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewTypeBlank) {
        // Inflated with attachToRoot false, so the parent supplies layout params while
        // RecyclerView attaches the view itself.
        final View itemView = inflater.inflate(R.layout.card_trending_show, parent, false);
        return new ViewHolder(itemView); }

    public void setTint(final Float value) {
        this.tint = value; }

    @Override public int getItemCount() {
        return shows.size(); }

    /**
     * The cast assumes every holder came from onCreateViewHolder, which only creates this
     * ViewHolder type.
     */
    @Override public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder,
            final int position) { bind((ViewHolder)holder, position); }

    static CrashReporter getErrorHandler(final TrendingAdapter adapter) {
        return adapter.errorHandler; }

    public static boolean matchesId(final TrendingAdapter adapter, final int showId,
            final int position) {
        return adapter.isIdAt(showId, position); }
}
