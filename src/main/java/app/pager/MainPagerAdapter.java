/*
 * Supplies the three fixed pages of a pager. Positions 0 and 2 are episode lists built with
 * arguments 1 and 0, and position 1 is the shows page. instantiateItem keeps a reference to the
 * shows fragment for getShowsFragment, which returns null until that page has been instantiated.
 */
package app.pager;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import ui.shows.ShowsFragment;

import app.schedule.EpisodeListFragment;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    private ShowsFragment showsFragment;

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public String getPageTitle(int position) {
        switch (position) {
            case 0:
                return App.getAppContext().getString(R.string.main_activity_recent);
            case 1:
                return App.getAppContext().getString(R.string.shows);
            case 2:
                return App.getAppContext().getString(R.string.main_activity_upcoming);
            default:
                // Out-of-range positions get no title, and getItem likewise returns null for them.
                return null;
        }
    }

    public ShowsFragment getShowsFragment() {
        return showsFragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = EpisodeListFragment.newInstance(1);
                break;
            case 1:
                fragment = ShowsFragment.newInstance();
                break;
            case 2:
                fragment = EpisodeListFragment.newInstance(0);
                break;
        }
        return fragment;
    }

    @Override
    public Parcelable saveState() {
        // Returns no saved state, so nothing from the base adapter is persisted.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The reference is taken here rather than in getItem because the base class may return an
        // existing fragment without calling getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 1) {
            showsFragment = (ShowsFragment) fragment;
        }
        return fragment;
    }
}
