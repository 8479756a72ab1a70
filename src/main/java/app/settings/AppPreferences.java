/*
 * Typed reads and writes over the app's default SharedPreferences, which are handed to PrefStore
 * together with the Context used to resolve resource keys. Most user settings take their key and
 * default from string resources through PrefStore helpers, and convert the stored text or id into
 * enums such as ThemeMode, CardStyle or SortOrder. Internal flags, worker run times, the user id
 * and timestamps use fixed literal keys instead. Worker run times are written with
 * LocalDateTime.toString and read back into an Optional. Listeners can be registered to watch for
 * changes to the same store.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.allenix.showtracker2.R;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.temporal.WeekFields;
import java.util.Optional;

import java.util.Locale;
import java.util.UUID;

import app.episodes.next.NextEpisodeMode;
import calendar.CalendarMode;
import options.ArchiveStatus;
import options.CardStyle;
import options.NotificationFrequency;
import options.SortOrder;
import ui.theme.ThemeMode;
import ui.theme.ThemeStyle;

/**
 * Reads go through the inherited PrefStore helpers or straight through its prefs and context
 * fields, so every getter sees whatever any other writer has put in the default preferences.
 */
public class AppPreferences extends PrefStore {

    public AppPreferences(@NonNull final Context context) {
        // The androidx default file is the one preference screens such as DisplaySettingsFragment
        // bind to by default, so values the user changes there are the ones read here.
        super(androidx.preference.PreferenceManager.getDefaultSharedPreferences(context), context);
    }

    public int getActorLimit() {
        // Both the key and the fallback come from string resources, and getIntegerByRes turns the
        // stored value into an int.
        return getIntegerByRes(R.string.pref_key_actor_limit, R.string.pref_key_actor_limit_default);
    }

    public int getCalendarDateRange() {
        return getIntegerByRes(R.string.pref_key_calendar_date_range, R.string.pref_key_calendar_date_range_default);
    }

    public int getDefaultHomeTab() {
        return getIntegerByRes(R.string.pref_key_default_home_tab, R.string.pref_default_home_tab_default);
    }

    public int getRecentItems() {
        // Shares its default resource with getUpcomingItems, so both counts start from the same
        // value.
        return getIntegerByRes(R.string.pref_key_recent_items, R.string.pref_schedule_items_default);
    }

    public int getStartDayOfWeekIndex() {
        // getStartDayOfWeek treats 0 as "follow the locale" and passes any other value to
        // DayOfWeek.of.
        return getIntegerByRes(R.string.pref_key_start_day_of_week, R.string.pref_key_start_day_of_week_default);
    }

    public ThemeMode getThemeSelection() {
        return ThemeMode.fromValue(getStringByRes(R.string.pref_key_theme_selection, R.string.pref_theme_selection_default));
    }

    public int getUpcomingItems() {
        return getIntegerByRes(R.string.pref_key_upcoming_items, R.string.pref_schedule_items_default);
    }

    public int getVersionCode() {
        // Falls back to 1 when nothing is stored; resetVersionCode writes 154 here.
        return getInt("version_code", 1);
    }

    public CalendarMode getDefaultCalendar() {
        return CalendarMode.fromKey(getStringByRes(R.string.pref_key_default_calendar, R.string.pref_default_calendar_default));
    }

    // --- Long preference getters ---

    public long getReviewBaseTime() {
        // Returns -1 until setReviewBaseTime stores a value, so callers can tell an unset time
        // from a real one.
        return prefs.getLong("review_base_time", -1);
    }

    public long getTimestamp() {
        // -1 means setTimestamp has never been called.
        return getLong("timestamp", -1);
    }

    public ThemeStyle getDarkThemeSelection() {
        return ThemeStyle.fromKey(getStringByRes(R.string.pref_key_dark_theme_selection, R.string.pref_dark_theme_selection_default));
    }

    public String getUserId() {
        // The id is created lazily: the first call stores a random UUID string, and every later
        // call returns that stored value rather than a new one.
        if (!prefs.contains("user_id")) {
            putString("user_id", UUID.randomUUID().toString());
        }
        return prefs.getString("user_id", "");
    }

    @NonNull
    public Optional<LocalDateTime> getAirInfoLastRun() {
        // Empty when the run time was never stored; otherwise the text that setAirInfoLastRun
        // wrote with LocalDateTime.toString is mapped back through LocalDateTimeParser.
        return Optional.ofNullable(getString("air_info_worker_last_run", null))
                .map(new LocalDateTimeParser());
    }

    @NonNull
    public Optional<LocalDateTime> getDailyUpdateLastRun() {
        // Same scheme as getAirInfoLastRun, under the key written by setDailyUpdateLastRun.
        return Optional.ofNullable(getString("daily_update_worker_last_run", null))
                .map(new LocalDateTimeParser());
    }

    @NonNull
    public Optional<LocalDateTime> getSyncTraktLastRun() {
        // Same scheme, under the key written by setSyncTraktLastRun.
        return Optional.ofNullable(getString("sync_trakt_worker_last_run", null))
                .map(new LocalDateTimeParser());
    }

    public NotificationFrequency getEpisodeAirDateNotification() {
        return NotificationFrequency.fromKey(
                getStringByRes(R.string.pref_key_episode_air_date_notification,
                        R.string.pref_episode_air_date_notification_default));
    }

    public NextEpisodeMode getNextEpisodeStrategy() {
        return NextEpisodeMode.fromKey(
                getStringByRes(R.string.pref_key_next_episode_strategy,
                        R.string.pref_next_episode_date_default));
    }

    // --- Boolean preference getters ---

    public boolean isAutoUpdate() {
        return getBooleanByKeyAndDefault(R.string.pref_key_auto_update, R.string.pref_auto_update_default);
    }

    public boolean isDownloadSpecials() {
        return getBooleanByKeyAndDefault(R.string.pref_key_download_specials, R.string.pref_download_specials_default);
    }

    public boolean isHideWatchedItems() {
        return getBooleanByKeyAndDefault(R.string.pref_key_hide_watched_items, R.string.pref_hide_watched_items_default);
    }

    public boolean isHistoryShowWatchedTime() {
        return getBooleanByKeyAndDefault(R.string.pref_key_history_show_watched_time, R.string.pref_history_show_watched_time_default);
    }

    public boolean isImagesWifiOnly() {
        return getBooleanByKeyAndDefault(R.string.pref_key_images_wifi_only, R.string.pref_key_images_wifi_only_default);
    }

    public boolean isInitialStart() {
        // Defaults to true, so a fresh install counts as an initial start until
        // setInitialStart(false) is stored.
        return prefs.getBoolean("initial_start", true);
    }

    public boolean isMigrated() {
        // Reads false until setMigrated(true) has been stored.
        return prefs.getBoolean("migrated", false);
    }

    public boolean isPremiumUser() {
        return prefs.getBoolean("premium_user", false);
    }

    public boolean isShortenedTitles() {
        return getBooleanByKeyAndDefault(R.string.pref_key_shortened_titles, R.string.pref_shortened_titles_default);
    }

    public boolean isStoreActorImages() {
        // Unlike the other boolean getters, the fallback here is the literal true rather than a
        // resource.
        return getBooleanByKey(R.string.pref_key_store_actor_images, true);
    }

    public CardStyle getHistoryLayout() {
        final String key = context.getString(R.string.pref_key_history_layout_selected);
        // Stored as the CardStyle int id. When the key is absent the STREAM id is used, so a fresh
        // install yields STREAM.
        final int value = prefs.getInt(key, CardStyle.STREAM.getId());
        return CardStyle.fromId(value);
    }

    public CardStyle getLayout() {
        return CardStyle.fromId(getIntByRes(R.string.pref_key_layout_selected, CardStyle.STREAM.getId()));
    }

    public SortOrder getSortOrder(@NonNull ArchiveStatus archiveStatus) {
        // Only ARCHIVED selects the archived key, and every other status shares the unarchived
        // key.
        final int prefKey = archiveStatus == ArchiveStatus.ARCHIVED
                ? R.string.pref_key_sort_order_archived
                : R.string.pref_key_sort_order_unarchived;
        final String key = context.getString(prefKey);
        // setSortOrder stores the id as text, so it is parsed here: for example "3" becomes 3 and
        // goes to SortOrder.fromId. A missing value gives SortOrder.DEFAULT, and text that is not
        // an integer makes parseInt throw NumberFormatException.
        final String value = prefs.getString(key, null);
        return value == null
                ? SortOrder.DEFAULT
                : SortOrder.fromId(Integer.parseInt(value));
    }

    public DayOfWeek getStartDayOfWeek() {
        final int dayIndex = getStartDayOfWeekIndex();
        // 0 means the locale's first day, for example Sunday in en-US. Any other value goes to
        // DayOfWeek.of, which accepts 1 (Monday) to 7 (Sunday) and throws DateTimeException
        // otherwise; for example 7 gives SUNDAY.
        return dayIndex == 0
                ? WeekFields.of(Locale.getDefault()).getFirstDayOfWeek()
                : DayOfWeek.of(dayIndex);
    }

    public void resetAutoUpdate() {
        // Writes the resource default back into the auto update key, so isAutoUpdate returns the
        // default afterwards.
        putBooleanByRes(R.string.pref_key_auto_update, R.string.pref_auto_update_default);
    }

    public void registerListener(@NonNull SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds registered listeners only weakly, so the caller must keep its
        // own reference for callbacks to keep arriving. Pair each call with unregisterListener.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void resetVersionCode() {
        putInt("version_code", 154);
    }

    public void setThemeSelection(ThemeMode themeMode) {
        // Stores ThemeMode.getValue, which is the form getThemeSelection passes back to
        // ThemeMode.fromValue.
        putStringByRes(R.string.pref_key_theme_selection, themeMode.getValue());
    }

    public void setDarkThemeSelection(ThemeStyle themeStyle) {
        // Stores the key that getDarkThemeSelection reads back through ThemeStyle.fromKey.
        putStringByRes(R.string.pref_key_dark_theme_selection, themeStyle.getKey());
    }

    public void setHistoryLayout(final CardStyle style) {
        final String key = context.getString(R.string.pref_key_history_layout_selected);
        // apply updates the in-memory value at once and writes to disk in the background;
        // getHistoryLayout reads the same key.
        prefs.edit()
                .putInt(key, style.getId())
                .apply();
    }

    public void setInitialStart(final boolean isInitialStart) {
        // Storing false makes isInitialStart return false from then on, since its fallback is
        // true.
        prefs.edit()
                .putBoolean("initial_start", isInitialStart)
                .apply();
    }

    /**
     * Records that the intro was started; the first-run flag itself is cleared by the start-up
     * tasks once the defaults are set.
     */
    public void setIntroShown(final boolean introShown) {
        prefs.edit()
                .putBoolean("intro_shown", introShown)
                .apply();
    }

    public void setAirInfoLastRun(@NonNull LocalDateTime lastRunDate) {
        // The toString text is what getAirInfoLastRun later parses, so the written format and the
        // parser have to agree.
        putString("air_info_worker_last_run", lastRunDate.toString());
    }

    public void setDailyUpdateLastRun(@NonNull LocalDateTime lastRunDate) {
        putString("daily_update_worker_last_run", lastRunDate.toString());
    }

    public void setSyncTraktLastRun(@NonNull LocalDateTime lastRunDate) {
        putString("sync_trakt_worker_last_run", lastRunDate.toString());
    }

    public void setMigrated(final boolean isMigrated) {
        prefs.edit()
                .putBoolean("migrated", isMigrated)
                .apply();
    }

    public void setNextEpisodeStrategy(final NextEpisodeMode nextEpisodeMode) {
        putStringByRes(R.string.pref_key_next_episode_strategy, nextEpisodeMode.getKey());
    }

    public void setPremiumUser(final boolean isPremiumUser) {
        prefs.edit()
                .putBoolean("premium_user", isPremiumUser)
                .apply();
    }

    public void setReviewBaseTime(final long reviewBaseTime) {
        // getReviewBaseTime uses -1 to mean unset, so storing -1 makes the time look as if it was
        // never set.
        putLong("review_base_time", reviewBaseTime);
    }

    public void setLayout(CardStyle layout) {
        // Stored as the int id that getLayout passes to CardStyle.fromId.
        putIntByRes(R.string.pref_key_layout_selected, layout.getId());
    }

    public void setSortOrder(@NonNull ArchiveStatus archiveStatus, @NonNull SortOrder sortOrder) {
        final int prefKey = archiveStatus == ArchiveStatus.ARCHIVED
                ? R.string.pref_key_sort_order_archived
                : R.string.pref_key_sort_order_unarchived;
        // Written as decimal text because getSortOrder reads a string and parses it; an int stored
        // under this key would not match that read.
        putStringByRes(prefKey, String.valueOf(sortOrder.getId()));
    }

    public void setTimestamp(final long timestamp) {
        putLong("timestamp", timestamp);
    }

    public void unregisterListener(@NonNull SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Needs the same instance that was passed to registerListener, or nothing is removed.
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
