/*
 * Switches a pair of menu items between active and inactive filter modes, showing only the item
 * that switches to the other mode and reporting each switch to an optional listener.
 */
package app.ui2;

import android.view.Menu;
import android.view.MenuItem;

import com.allenix.showtracker2.R;

public class FilterMenuController {

    private MenuItem activeItem;
    private MenuItem inactiveItem;
    private FilterListener listener;

    public FilterMenuController(final Menu menu) {
        activeItem = menu.findItem(R.id.action_filter_active);
        inactiveItem = menu.findItem(R.id.action_filter_inactive);

        activeItem.setOnMenuItemClickListener(this::onActiveClicked);
        inactiveItem.setOnMenuItemClickListener(this::onInactiveClicked);
    }

    /**
     * Returning false leaves the click unconsumed, so the menu's usual item handling still runs
     * after this.
     */
    private boolean onActiveClicked(MenuItem item) {
        updateFilter(false, true);
        return false;
    }

    private boolean onInactiveClicked(MenuItem item) {
        updateFilter(true, true);
        return false;
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * In inactive mode the active item shows and the inactive item hides; with fireEvent false,
     * only the items are updated.
     */
    public void updateFilter(final boolean inactiveMode, final boolean fireEvent) {
        if (listener != null && fireEvent) {
            listener.onFilterChanged(inactiveMode);
        }

        activeItem.setVisible(inactiveMode);
        inactiveItem.setVisible(!inactiveMode);
    }

    public interface FilterListener {
        void onFilterChanged(boolean inactiveFilter);
    }
}
