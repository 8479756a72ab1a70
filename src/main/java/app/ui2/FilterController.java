/*
 * Ties a filter panel of four chips and a search bar to a single change callback. Every chip
 * toggle and every change of search text runs the Runnable set by setOnChangeListener, and callers
 * then read the current state through the getters, which map checked chips to optional filter
 * values. The search view is wrapped by a SearchBarController built here. All views are looked up
 * once in the constructor, so the root view must contain the filter layout.
 */
package app.ui2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.chip.Chip;
import com.allenix.showtracker2.R;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import options.ShowStatus;

public class FilterController implements CompoundButton.OnCheckedChangeListener {

    private final Chip endedChip;
    private final Chip continuingChip;
    private final Chip watchedChip;
    private final Chip newEpisodesChip;
    private final LinearLayout container;
    private final SearchBarController searchController;
    /**
     * Starts as a no-op, so chip and search events that arrive before a listener is set do not
     * fail.
     */
    private Runnable onChange = FilterController::noop;

    public FilterController(Activity activity) {
        // Uses the root of the activity's content view, so the filter layout must be part of the
        // activity's own window.
        this(activity, activity.findViewById(android.R.id.content).getRootView());
    }

    public FilterController(Activity activity, View rootView) {
        container = rootView.findViewById(R.id.show_filter);
        searchController = new SearchBarController(activity, rootView.findViewById(R.id.show_filter_search_view));
        endedChip = rootView.findViewById(R.id.show_filter_chip_ended);
        continuingChip = rootView.findViewById(R.id.show_filter_chip_continuing);
        watchedChip = rootView.findViewById(R.id.show_filter_chip_watched);
        newEpisodesChip = rootView.findViewById(R.id.show_filter_chip_new_episodes);

        endedChip.setOnCheckedChangeListener(this);
        continuingChip.setOnCheckedChangeListener(this);
        watchedChip.setOnCheckedChangeListener(this);
        newEpisodesChip.setOnCheckedChangeListener(this);

        searchController.setQueryListener(this::onSearchChanged);
    }

    /**
     * Walks the whole subtree depth first, so chips and the search view inside nested layouts
     * change state along with the container.
     */
    private void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    private List<Chip> getChips() {
        return Arrays.asList(endedChip, continuingChip, watchedChip, newEpisodesChip);
    }

    private static void noop() {
    }

    private void onSearchChanged(final String query) {
        onChange.run();
    }

    private static void uncheckChip(final Chip chip) {
        chip.setChecked(false);
    }

    /**
     * Each chip that was checked fires onCheckedChanged as it is cleared, so onChange can run
     * several times here, plus once more at the end even when no chip was checked.
     */
    private void uncheckAll() {
        getChips().stream().forEach(FilterController::uncheckChip);
        onChange.run();
    }

    public void clearSearch() {
        searchController.clearQuery();
    }

    public void resetSearch() {
        searchController.clearSearch();
    }

    /**
     * Returns only TRUE or empty; an unchecked chip means no filter, never a FALSE filter.
     */
    public Optional<Boolean> getNewEpisodesFilter() {
        if (newEpisodesChip.isChecked()) {
            return Optional.of(Boolean.TRUE);
        }
        return Optional.empty();
    }

    public CharSequence getSearchText() {
        return searchController.getQueryText();
    }

    public SearchView getSearchView() {
        return searchController.getSearchView();
    }

    /**
     * For example, ended checked and continuing unchecked gives ENDED, and neither checked gives
     * empty.
     */
    public Optional<ShowStatus> getStatusFilter() {
        if (endedChip.isChecked() && continuingChip.isChecked()) {
            // Both statuses selected, so no status filter applies
            return Optional.empty();
        }

        if (endedChip.isChecked()) {
            return Optional.of(ShowStatus.ENDED);
        }

        if (continuingChip.isChecked()) {
            return Optional.of(ShowStatus.CONTINUING);
        }

        return Optional.empty();
    }

    public Optional<Boolean> getWatchedFilter() {
        if (watchedChip.isChecked()) {
            return Optional.of(Boolean.TRUE);
        }
        return Optional.empty();
    }

    public boolean hasChipFilter() {
        return getChips().stream().anyMatch(Chip::isChecked);
    }

    /**
     * True when any chip is checked or the search text is non-empty; for example, an empty query
     * with only watched checked still counts.
     */
    public boolean isFiltered() {
        return hasChipFilter() || getSearchText().length() > 0;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        onChange.run();
    }

    public void setDimmed(boolean dimmed) {
        final float alpha = dimmed ? 1.0f : 0.35f;
        container.setAlpha(alpha);
        setEnabledRecursive(container, dimmed);
    }

    public void setOnChangeListener(Runnable changeListener) {
        this.onChange = changeListener;
    }

    /**
     * Hiding clears all chip filters but leaves the search text as it is.
     */
    public void setFilterVisible(boolean visible) {
        container.setVisibility(visible ? View.VISIBLE : View.GONE);

        if (!visible) {
            uncheckAll();
        }
    }
}
