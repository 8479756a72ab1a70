/*
 * Adds a card-style options menu to the drawer activity: subclasses supply the menu resource, the
 * current CardStyle and how to apply a new one. Creating the menu fills the three view-mode items
 * the base class toggles and shows only the next style's item. Choosing one of those items passes
 * its style to setViewMode and consumes the event.
 */
package app.ui;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.allenix.showtracker2.R;
import options.CardStyle;

public abstract class MenuDrawerActivity extends BaseDrawerActivity {

    public abstract CardStyle getCurrentMode(final Context context);

    public abstract int getMenuResId();

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(this.getMenuResId(), menu);
        this.streamItem = menu.findItem(R.id.action_view_stream);
        this.moduleItem = menu.findItem(R.id.action_view_module);
        this.posterItem = menu.findItem(R.id.action_view_poster);
        // Must follow the three lookups, because updateMenuForMode dereferences each item; a menu
        // resource missing one of those ids throws NullPointerException.
        this.updateMenuForMode(this.getCurrentMode(this));
        this.onMenuCreated(menu);
        return true;
    }

    /**
     * Empty hook run after the mode items are set, for subclasses to adjust the menu.
     */
    public void onMenuCreated(final Menu menu) {
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.action_view_stream) {
            this.setViewMode(CardStyle.STREAM);
            return true;
        }
        if (itemId == R.id.action_view_module) {
            this.setViewMode(CardStyle.MODULE);
            return true;
        }
        if (itemId == R.id.action_view_poster) {
            this.setViewMode(CardStyle.POSTER);
            return true;
        }
        // Any other item, including the toolbar home button, returns false here.
        return false;
    }

    public abstract void setViewMode(final CardStyle style);
}
