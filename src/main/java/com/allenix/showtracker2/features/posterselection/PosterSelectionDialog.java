/*
 * Shows a grid of candidate posters for a show and, on confirm, replaces the show's stored poster
 * in the background. The constructor wires the adapter, the choose and cancel buttons and, when
 * the feature is not enabled, a premium overlay linking to PremiumActivity. The choose button
 * follows the adapter's selection state. onCreated picks a column count from the dialog's measured
 * width. Saving runs on one shared background thread and reports its outcome in a snackbar.
 */
package com.allenix.showtracker2.features.posterselection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.DimenRes;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Tasks;

import app.dialog.ThemedDialog;

import app.images.ImageCache;
import app.images.ImageUtils;
import app.images.PicassoProvider;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.premium.PremiumActivity;
import com.allenix.showtracker2.tmdbapi.dtos.PosterImage;

import data.repository.ShowRepository;

import java.util.Optional;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import batch.SyncBatchRunner;

import utils.DisplayUtils;

import app.ui2.SnackbarView;

public class PosterSelectionDialog extends ThemedDialog {
    private final ShowRepository showRepository;
    /**
     * Static and single-threaded, so saves from every dialog instance run one after another, never
     * in parallel.
     */
    private static final Executor executor = Executors.newFixedThreadPool(1);
    private final ImageCache posterStore = ImageCache.getInstance();

    private final RecyclerView recyclerView;

    public PosterSelectionDialog(Context context, ShowRepository showRepository, boolean isEnabled, List<PosterImage> posters, int showId) {
        super(context);
        this.showRepository = showRepository;

        View view = inflateView(R.layout.dialog_poster_selection);

        // When disabled, the adapter below is also built non-selectable, so posters cannot be
        // picked.
        if (!isEnabled) {
            LinearLayout overlay = view.findViewById(R.id.premium_overlay);
            Button button = overlay.findViewById(R.id.dialog_poster_no_premium_button);
            button.setOnClickListener(v -> openPremium(context, v));
            overlay.setVisibility(View.VISIBLE);
        }

        recyclerView = view.findViewById(R.id.recycler_view);
        PosterSelectionAdapter adapter = new PosterSelectionAdapter(context, isEnabled, posters);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new PaddingItemDecoration(context, R.dimen.poster_item_padding));

        Button chooseButton = view.findViewById(R.id.dialog_poster_selection_choose);
        chooseButton.setOnClickListener(v -> onChooseClicked(showId, adapter, v));

        Button cancelButton = view.findViewById(R.id.dialog_poster_selection_cancel);
        cancelButton.setOnClickListener(v -> onCancelClicked(v));

        // From the first tap on, the choose button is enabled exactly while the adapter has a
        // selection.
        adapter.setSelectionListener(selected -> chooseButton.setEnabled(selected));
    }

    private static void openPremium(Context context, View v) {
        context.startActivity(new Intent(context, PremiumActivity.class));
    }

    private void onChooseClicked(int showId, PosterSelectionAdapter adapter, View v) {
        savePosterAsync(showId, adapter);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    /**
     * Runs on the executor thread. The Picasso cache entry for the old file is invalidated before
     * the file is deleted and the new bitmap stored, so later loads of the same file do not show
     * the old image. The repository update then runs synchronously through SyncBatchRunner, and
     * the returned string becomes the snackbar text.
     */
    private String savePoster(PosterSelectionAdapter adapter, int showId) {
        Optional<PosterImage> selectedPoster = adapter.getSelectedPoster();

        if (selectedPoster.isPresent()) {
            ImageCache imageStore = ImageCache.getInstance();

            File oldPosterFile = imageStore.getPosterFile(showId);
            PicassoProvider.getPicasso().invalidate(oldPosterFile);
            imageStore.deletePoster(showId);

            String newPosterPath = selectedPoster.get().getPath();
            imageStore.putPoster(ImageUtils.fetchActorBitmap(newPosterPath), showId);
            SyncBatchRunner.runSingle(showRepository.updatePoster(showId, newPosterPath));

            return "Poster updated";
        }

        // Reached when choose is pressed while nothing is selected.
        return "No Poster selected";
    }

    private void showToast(String msg) {
        SnackbarView.showWarning((Activity) context, msg);
    }

    private void showLoadError(Exception e) {
        SnackbarView.showWarning((Activity) context, "Error while loading selected poster");
    }

    /**
     * The dialog is dismissed at once without waiting for the task; a returned message is shown on
     * success, and any thrown exception shows a generic load error.
     */
    private void savePosterAsync(int showId, PosterSelectionAdapter adapter) {
        Tasks.call(executor, () -> savePoster(adapter, showId))
                .addOnSuccessListener(this::showToast)
                .addOnFailureListener(this::showLoadError);

        dismiss();
    }

    /**
     * Returns the dp width needed for a column count: each poster, one padding per column, plus
     * one edge padding, e.g. 3 columns of 100dp with 18dp padding need 300 + 54 + 18 = 372dp.
     */
    private static int computeColumns(int columns, int posterWidthDp, int paddingDp) {
        return (columns * posterWidthDp) + paddingDp + (columns * paddingDp);
    }

    @Override
    public void onCreated(AlertDialog dialog) {
        super.onCreated(dialog);

        View rootView = dialog.findViewById(R.id.dialog_poster_root_view);
        int availableSpaceDp = DisplayUtils.pxToDp(rootView.getWidth());

        int widthDp = DisplayUtils.pxToDp(posterStore.createBigPosterSize().getWidth());
        // Takes the most columns that strictly fit: 4 if the root is wider than the 4-column need,
        // else 3, else 2 as the floor.
        int columns = availableSpaceDp > computeColumns(4, widthDp, 18)
                ? 4 : availableSpaceDp > computeColumns(3, widthDp, 18)
                ? 3 : 2;


        recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
    }

    /**
     * Applies the same pixel inset to all four sides of every item, so neighbouring items sit two
     * paddings apart.
     */
    public static class PaddingItemDecoration extends RecyclerView.ItemDecoration {
        private final int padding;

        PaddingItemDecoration(int padding) {
            this.padding = padding;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(padding, padding, padding, padding);
        }

        /**
         * Resolves the dimension resource to whole pixels before delegating to the pixel
         * constructor.
         */
        PaddingItemDecoration(Context context, @DimenRes int paddingResId) {
            this(context.getResources().getDimensionPixelSize(paddingResId));
        }
    }
}
