package app.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.j_2;
import androidx.preference.Preference;

import com.allenix.showtracker2.R;

import java.util.Optional;

public abstract class BasePreferenceFragment extends androidx.preference.h_2 {

    public static void replaceFragment(Fragment fragment, j_2 activity) {
        commitFragment(fragment, activity);
    }

    private static void commitFragment(Fragment fragment, j_2 activity) {
        // Uses settings_container, so the activity's layout must contain that id.
        activity.getSupportFragmentManager().p()
                .q(R.id.settings_container, fragment)
                .g(null)
                .i();
    }

    /**
     * Every click reuses the fragment instance bound at setup. When the fragment is detached,
     * getActivity() is null and nothing happens, but the click still returns true.
     */
    private boolean onFragmentClicked(Fragment fragment, Preference preference) {
        Optional.ofNullable(getActivity())
                .ifPresent(new FragmentReplaceConsumer(fragment));

        return true;
    }

    protected void bindFragmentPreference(Preference preference, Fragment fragment) {
        preference.x0(clicked -> onFragmentClicked(fragment, clicked));
    }
}
