/*
 * Builds the data settings screen from an XML resource and then wires two preferences found there.
 * The actor limit list preference shows its chosen entry as its summary and updates it on every
 * change. The storage graph preference is made non-selectable and handed the injected
 * CacheUsageReport.
 */
package app.settings;

import android.os.Bundle;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.storagegraph.StoragePreference;
import com.allenix.showtracker2.views.preferences.CustomListPreference;

import filecache.CacheUsageReport;

public class DataPreferenceFragment extends DataPreferenceBase {

    /**
     * Set through DataPreferenceInjectors during attach, which comes before onCreatePreferences,
     * so bindStoragePreference can read it.
     */
    CacheUsageReport storageDataSource;

    private void bindCustomListPreference(CustomListPreference preference) {
            // A missing preference is skipped here, while the storage preference is null-checked
            // by the caller instead.
            if (preference == null) return;
            preference.setSummary(preference.getEntry());
            preference.setOnPreferenceChangeListener(
                    (androidx.preference.Preference changed, Object newValue) -> {
                        CustomListPreference p = (CustomListPreference) changed;
                        // Maps the new stored value to its display entry; returning true lets the
                        // preference save the value.
                        p.setSummary(p.getEntryForValue((CharSequence) newValue));
                        return true;
                    });
        }
    private void bindStoragePreference(StoragePreference storagePreference) {
            // Not selectable, so tapping the graph does nothing.
            storagePreference.setSelectable(false);
            storagePreference.setStorageData(storageDataSource);
        }
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preference_data, rootKey);

        CustomListPreference actorLimitPreference =
                (CustomListPreference) findPreference(
                        getString(R.string.pref_key_actor_limit));
        bindCustomListPreference(actorLimitPreference);

        StoragePreference storagePreference =
                (StoragePreference) findPreference(
                        "pref_key_storage_graph");
        if (storagePreference != null) {bindStoragePreference(storagePreference);}
    }
}
