/*
 * Shared base for settings screens that open sub-screens. bindFragmentPreference attaches a click
 * listener. On click, the host activity, if there is one, goes to FragmentReplaceConsumer, which
 * calls back into the static replaceFragment to swap the fragment into the settings container.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.allenix.showtracker2.R;

import java.util.Optional;

public abstract class BasePreferenceFragment extends androidx.preference.PreferenceFragmentCompat {

    public static void replaceFragment(Fragment fragment, FragmentActivity activity) {
        commitFragment(fragment, activity);
    }

    /**
     * Replaces whatever is in settings_container. addToBackStack means Back returns to the
     * previous screen, and commit schedules the change rather than running it at once.
     */
    private static void commitFragment(Fragment fragment, FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.settings_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * getActivity() is null when the fragment is detached, and the replace is then skipped; true
     * is still returned, so the click counts as handled.
     */
    private boolean onFragmentClicked(Fragment fragment, Preference preference) {
        Optional.ofNullable(getActivity())
                .ifPresent(new FragmentReplaceConsumer(fragment));

        return true;
    }

    protected void bindFragmentPreference(Preference preference, Fragment fragment) {
        preference.setOnPreferenceClickListener(clicked -> onFragmentClicked(fragment, clicked));
    }
}
