package app.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.actors.ActorsFragment;
import app.showcontent.ShowContentFragment;
import app.showdetail.seasons.EpisodesFragment;

/**
 * The three pages of the show screen: 0 the cast, 1 the show's details (the default page), 2 its
 * seasons and episodes. Each page reads the show from the activity's intent.
 */
public class ShowContentPagerAdapter extends FragmentPagerAdapter {

    public ShowContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ActorsFragment.newInstance();
            case 2:
                return new EpisodesFragment();
            default:
                return new ShowContentFragment();
        }
    }
}
