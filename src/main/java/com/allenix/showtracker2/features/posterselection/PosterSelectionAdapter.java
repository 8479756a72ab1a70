/*
 * Backs a grid of poster choices with a RecyclerView adapter that tracks at most one selected
 * position. Each bound cell shows a spinner while its medium-size image loads, and a tinted
 * overlay when it is the selected one. Taps on a selectable cell toggle or move the selection,
 * refresh the affected cells, and report through OnPosterSelectedListener whether anything is now
 * selected. getSelectedPoster exposes the current pick to the adapter's owner.
 */
package com.allenix.showtracker2.features.posterselection;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.images.ImageLoader;

import image.cache.ImageLoadCallback;

import lorsanor.PosterLoader;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.tmdbapi.dtos.PosterImage;

import java.util.Optional;

import java.util.List;

public class PosterSelectionAdapter extends RecyclerView.Adapter<PosterSelectionAdapter.PosterViewHolder> {
    private OnPosterSelectedListener selectionListener;
    /**
     * -1 means nothing is selected; any other value is an index into posters.
     */
    private int selectedPosition = -1;

    private final Context context;
    private final List<PosterImage> posters;
    private final LayoutInflater inflater;
    private final boolean selectable;

    public PosterImage getPoster(int position) {
        return posters.get(position);
    }

    public Optional<PosterImage> getSelectedPoster() {
        // Maps the -1 sentinel to empty; ofNullable also gives empty if the list holds null at the
        // selected index.
        return selectedPosition == -1 ? Optional.empty() : Optional.ofNullable(getPoster(selectedPosition));
    }

    public void setSelectionListener(OnPosterSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    class PosterViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView posterImage;
        ProgressBar progressBar;
        boolean selectable;

        /**
         * The click listener is attached only for selectable grids, so taps in a read-only grid do
         * nothing.
         */
        PosterViewHolder(View view, boolean selectable) {
            super(view);

            posterImage = view.findViewById(R.id.item_poster_selection_poster);
            progressBar = view.findViewById(R.id.item_poster_selection_progress);
            this.selectable = selectable;

            if (selectable)
                view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (!selectable)
                return;

            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            int position = getAdapterPosition();

            // Tapping the cell that is already selected clears the selection and redraws that cell
            // without its tint.
            if (position == selectedPosition) {
                selectedPosition = -1;
                notifyItemChanged(position);
                selectionListener.onSelectionChanged(false);
            } else if (position != -1) {
                notifyItemChanged(selectedPosition);
                selectedPosition = position;
                notifyItemChanged(position);
                selectionListener.onSelectionChanged(true);
            }
        }
    }

    public PosterSelectionAdapter(Context context, boolean selectable, List<PosterImage> posters) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectable = selectable;
        this.posters = posters;
    }

    @NonNull
    @Override
    public PosterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item_poster_selection, parent, false);
        return new PosterViewHolder(view, selectable);
    }

    @Override
    public void onBindViewHolder(@NonNull PosterViewHolder holder, int position) {
        String posterUrl = PosterLoader.mediumUrl(getPoster(position).getPath());

        // The spinner is shown before loading, and both callbacks hide it, so a failed load does
        // not leave it spinning.
        holder.progressBar.setVisibility(View.VISIBLE);
        ImageLoader.loadUrlSized(holder.posterImage, posterUrl, new ImageLoadCallback() {
            @Override
            public void onSuccess() {
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                holder.progressBar.setVisibility(View.GONE);
            }
        });

        // The filter is set or cleared on every bind because a recycled holder keeps the tint from
        // its previous position.
        if (position == selectedPosition)
            holder.posterImage.setColorFilter(ContextCompat.getColor(context, R.color.primary_light_transparent), PorterDuff.Mode.SRC_ATOP);
        else
            holder.posterImage.setColorFilter(null);
    }

    @Override
    public int getItemCount() {
        return posters.size();
    }

    public interface OnPosterSelectedListener {
        void onSelectionChanged(boolean hasSelection);
    }
}
