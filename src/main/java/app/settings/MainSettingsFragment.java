/*
 * Builds the top-level settings list from preference_headers and links each header found to the
 * sub-screen fragment it opens. Headers missing from the XML are skipped. Clicks go through
 * BasePreferenceFragment, which replaces the settings container and adds the change to the back
 * stack.
 */
package app.settings;

import android.os.Bundle;

import androidx.preference.Preference;

import com.allenix.showtracker2.R;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class MainSettingsFragment extends BasePreferenceFragment {

  @Override
  public void onCreatePreferences(Bundle bundle, String rootKey) {
    setPreferencesFromResource(R.xml.preference_headers, rootKey);

    // Each target fragment is created once, when the preferences are built, and that same instance
    // is handed over on every click of its header.
    Preference displayPreference = findPreference(getString(R.string.pref_header_display));
    if (displayPreference != null) {
      bindFragmentPreference(displayPreference, new DisplaySettingsFragment());
    }

    Preference premiumPreference = findPreference(getString(R.string.pref_header_premium));
    if (premiumPreference != null) {
      bindFragmentPreference(premiumPreference, new SettingsPreferenceFragment());
    }

    Preference traktPreference = findPreference(getString(R.string.pref_header_trakt));
    if (traktPreference != null) {
      bindFragmentPreference(traktPreference, new TraktSettingsFragment());
    }

    Preference updatePreference = findPreference(getString(R.string.pref_header_update));
    if (updatePreference != null) {
      bindFragmentPreference(updatePreference, new UpdateSettingsFragment());
    }

    Preference dataPreference = findPreference(getString(R.string.data));
    if (dataPreference != null) {
      bindFragmentPreference(dataPreference, new DataPreferenceFragment());
    }

    Preference donatePreference = findPreference(getString(R.string.donate));
    if (donatePreference != null) {
      bindFragmentPreference(donatePreference, new DonateFragment());
    }

    Preference aboutPreference = findPreference(getString(R.string.about));
    if (aboutPreference != null) {
      bindFragmentPreference(aboutPreference, new AboutFragment());
    }
  }
}
