/*
 * Settings screen for display options. It inflates the display preference XML, then gives each
 * preference a summary that matches its current value and a listener that keeps that summary
 * current. The list and day-count preferences leave it to androidx to persist the new value once
 * their change listener returns true. The sort order preferences instead open a SortOrderDialog
 * and store the choice themselves through AppPreferences. The next-episode entry opens
 * NextEpisodeFragment, and its summary is read from AppPreferences on creation and again on every
 * resume.
 */
package app.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.views.preferences.CustomListPreference;

import javax.inject.Inject;

import dialogs.SortOrderDialog;
import app.episodes.next.NextEpisodeMode;
import options.ArchiveStatus;
import options.SortOrder;
import utils.DisplayUtils;

public class DisplaySettingsFragment extends DependencyPreferenceBase {

    /**
     * Must be assigned, for example through DisplaySettingsInjector, before onCreatePreferences,
     * which reads the sort orders from it.
     */
    @Inject
    AppPreferences settings;

    /**
     * Stays null when the XML has no entry for the next episode header key; onResume checks for
     * that case.
     */
    private Preference nextEpisodePreference;

    private String formatSummary(final int stringRes, final Object value) {
        // The resource text is a format pattern. For example, a pattern of "%s days" with 7 would
        // give "7 days".
        return String.format(getString(stringRes), value);
    }

    private void bindListPreference(@Nullable CustomListPreference preference) {
        if (preference == null) return;
        // Apply initial summary
        preference.setSummary(preference.getEntry());
        // The summary is built from newValue because the stored value has not changed yet while
        // the listener runs. Returning true lets androidx store the new value.
        preference.setOnPreferenceChangeListener((p, newValue) -> {
            CustomListPreference listPref = (CustomListPreference) p;
            listPref.setSummary(listPref.getEntryForValue((CharSequence) newValue));
            return true;
        });
    }

    private void bindSortOrderPreference(@NonNull Preference preference,
                                         @NonNull ArchiveStatus status) {
        // Apply initial summary
        preference.setSummary(settings.getSortOrder(status).getLabel(getActivity()));
        // The click is reported as handled because showSortOrderDialog returns true.
        preference.setOnPreferenceClickListener(p -> showSortOrderDialog(status, preference, p));
    }

    private void onSortOrderChanged(@NonNull ArchiveStatus status,
                                    @NonNull Preference preference,
                                    @NonNull SortOrder selectedSortOrder) {
        // Storing first and labelling second keeps the summary equal to what getSortOrder will now
        // return.
        settings.setSortOrder(status, selectedSortOrder);
        preference.setSummary(selectedSortOrder.getLabel(getActivity()));
    }

    private boolean showSortOrderDialog(@NonNull ArchiveStatus status,
                                        @NonNull Preference preference,
                                        @SuppressWarnings("unused") Preference clickedPref) {
        // The dialog opens on the currently stored order for this status.
        final SortOrderDialog dialog =
                new SortOrderDialog(getActivity(), settings.getSortOrder(status));
        dialog.setOnSortOrderSelectedListener(sortOrder -> onSortOrderChanged(status, preference, sortOrder));
        dialog.show();
        return true;
    }

    private boolean updateSummaryOnChange(final int stringRes,
                                          @NonNull Preference preference,
                                          Object newValue) {
        // newValue is inserted into the pattern unchanged, as the text the user entered or chose.
        preference.setSummary(formatSummary(stringRes, newValue));
        return true;
    }

    private void bindDaysPreference(@Nullable Preference preference, int currentDays) {
        if (preference == null) return;
        preference.setSummary(formatSummary(R.string.pref_schedule_days_summary, currentDays));
        preference.setOnPreferenceChangeListener((p, o) -> updateSummaryOnChange(R.string.pref_schedule_days_summary, p, o));
    }

    private void refreshNextEpisodeSummary() {
        final NextEpisodeMode mode = settings.getNextEpisodeStrategy();
        nextEpisodePreference.setSummary(mode.getLabel());
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before any findPreference call, which returns null until the hierarchy is
        // loaded.
        setPreferencesFromResource(R.xml.preference_display, rootKey);

        // Upcoming and recent items
        bindDaysPreference(
                findPreference(getString(R.string.pref_key_upcoming_items)),
                PreferenceUtils.getUpcomingItemsCount(getActivity())
        );
        // Both initial day counts come from PreferenceUtils, which parses the stored text into an
        // int.
        bindDaysPreference(
                findPreference(getString(R.string.pref_key_recent_items)),
                PreferenceUtils.getRecentItemsCount(getActivity())
        );

        // Calendars
        bindListPreference((CustomListPreference) findPreference(getString(R.string.pref_key_start_day_of_week)));
        bindListPreference((CustomListPreference) findPreference(getString(R.string.pref_key_calendar_date_range)));

        // Next episode date
        final Preference nextEpisodeDate = findPreference(getString(R.string.pref_key_next_episode_date));
        if (nextEpisodeDate != null) {
            // Only its visibility depends on the device; the stored value is left as it is.
            nextEpisodeDate.setVisible(DisplayUtils.isTablet());
        }

        // Sort order
        final Preference unarchivedSortOrderPref = findPreference(getString(R.string.pref_key_sort_order_unarchived));
        if (unarchivedSortOrderPref != null) {
            bindSortOrderPreference(unarchivedSortOrderPref, ArchiveStatus.NOT_ARCHIVED);
        }
        final Preference archivedSortOrderPref = findPreference(getString(R.string.pref_key_sort_order_archived));
        if (archivedSortOrderPref != null) {
            bindSortOrderPreference(archivedSortOrderPref, ArchiveStatus.ARCHIVED);
        }

        // Default home tab
        bindListPreference((CustomListPreference) findPreference(getString(R.string.pref_key_default_home_tab)));

        // Next episode
        nextEpisodePreference = findPreference(getString(R.string.pref_header_next_episode_strategy));
        if (nextEpisodePreference != null) {
            bindFragmentPreference(nextEpisodePreference, new NextEpisodeFragment());
            refreshNextEpisodeSummary();
        }
    }

    @Override
    public void onResume() {
        // Reading the strategy again on each resume keeps the summary equal to the stored value
        // after returning from another screen.
        if (nextEpisodePreference != null) {
            refreshNextEpisodeSummary();
        }
        super.onResume();
    }

}
