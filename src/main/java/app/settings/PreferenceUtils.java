/*
 * Each method resolves its key and default from string resources and reads or writes the default
 * preferences directly, with nothing cached, so each call sees the latest stored value. Boolean
 * defaults are resource text passed through Boolean.valueOf, which gives true only for "true" in
 * any letter case. Day counts are stored as text and parsed to int, while layouts are stored as
 * CardStyle int ids. The writers use apply, except setArchiveLayout, which uses commit.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import options.CardStyle;

/**
 * Static preference reads and writes through SharedPrefsBase.getDefaultPrefs, using
 * App.getAppContext() where no Context is passed in.
 */
public abstract class PreferenceUtils extends SharedPrefsBase {
    public static boolean isArchiveFilterActive() {
        // There is no default resource here, so an unset filter reads as inactive.
        return SharedPrefsBase.getDefaultPrefs(App.getAppContext()).getBoolean(App.getAppContext().getString(R.string.pref_key_archive_filter_active), false);
    }

    public static boolean isHomeFilterActive() {
        return SharedPrefsBase.getDefaultPrefs(App.getAppContext()).getBoolean(App.getAppContext().getString(R.string.pref_key_home_filter_active), false);
    }

    public static boolean isImagesWifiOnly(Context context) {
        return SharedPrefsBase.getDefaultPrefs(context).getBoolean(context.getString(R.string.pref_key_images_wifi_only), Boolean.valueOf(context.getString(R.string.pref_key_images_wifi_only_default)));
    }

    public static boolean isLastChangeDateShown(Context context) {
        return SharedPrefsBase.getDefaultPrefs(context).getBoolean(context.getString(R.string.pref_key_last_change_date), Boolean.valueOf(context.getString(R.string.pref_last_change_date_default)));
    }

    public static boolean isNextEpisodeDateShown(Context context) {
        return SharedPrefsBase.getDefaultPrefs(context).getBoolean(context.getString(R.string.pref_key_next_episode_date), Boolean.valueOf(context.getString(R.string.pref_next_episode_date_default)));
    }

    public static int getRecentItemsCount(Context context) {
        // The count is stored as text, so it is parsed: "14" gives 14, and non-numeric text throws
        // NumberFormatException. It shares its default resource with the upcoming count.
        return Integer.parseInt(SharedPrefsBase.getDefaultPrefs(context).getString(context.getString(R.string.pref_key_recent_items), context.getString(R.string.pref_schedule_items_default)));
    }

    public static boolean isSeasonsSortedDescending(Context context) {
        return SharedPrefsBase.getDefaultPrefs(context).getBoolean(context.getString(R.string.pref_key_seasons_sorted_descending), Boolean.valueOf(context.getString(R.string.pref_seasons_sorted_descending_default)));
    }

    public static boolean isShortenedTitles(Context context) {
        return SharedPrefsBase.getDefaultPrefs(context).getBoolean(context.getString(R.string.pref_key_shortened_titles), Boolean.valueOf(context.getString(R.string.pref_shortened_titles_default)));
    }

    public static CardStyle getArchiveLayout(Context context) {
        final CardStyle defaultStyle = CardStyle.STREAM;
        final String key = context.getString(R.string.pref_key_archive_layout_selected);
        // When the key is unset the result is STREAM, the same fallback as
        // AppPreferences.getHistoryLayout.
        final int styleId = SharedPrefsBase.getDefaultPrefs(context).getInt(key, defaultStyle.getId());
        return CardStyle.fromId(styleId);
    }

    public static boolean isShowSections() {
        Context context = App.getAppContext();
        // Uses the application context, so callers need no Context of their own.
        return SharedPrefsBase.getDefaultPrefs(context).getBoolean(context.getString(R.string.pref_key_show_sections), Boolean.valueOf(context.getString(R.string.pref_show_sections_default)));
    }

    public static boolean isSimpleProgress(Context context) {
        return SharedPrefsBase.getDefaultPrefs(context).getBoolean(context.getString(R.string.pref_key_simple_progress), Boolean.valueOf(context.getString(R.string.pref_simple_progress_default)));
    }

    public static boolean isStoreActorImages(Context context) {
        return SharedPrefsBase.getDefaultPrefs(context).getBoolean(context.getString(R.string.pref_key_store_actor_images), Boolean.valueOf(context.getString(R.string.pref_key_store_actor_images_default)));
    }

    public static int getUpcomingItemsCount(Context context) {
        // Parsed the same way as getRecentItemsCount, under the upcoming key.
        return Integer.parseInt(SharedPrefsBase.getDefaultPrefs(context).getString(context.getString(R.string.pref_key_upcoming_items), context.getString(R.string.pref_schedule_items_default)));
    }

    public static void setArchiveFilterActive(boolean active) {
        Context context = App.getAppContext();
        SharedPreferences prefs = SharedPrefsBase.getDefaultPrefs(context);
        Context context2 = App.getAppContext();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(context2.getString(R.string.pref_key_archive_filter_active), active);
        // apply returns at once and the disk write happens in the background.
        editor.apply();
    }

    public static void setHomeFilterActive(boolean active) {
        Context context = App.getAppContext();
        SharedPreferences prefs = SharedPrefsBase.getDefaultPrefs(context);
        Context context2 = App.getAppContext();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(context2.getString(R.string.pref_key_home_filter_active), active);
        // Same as setArchiveFilterActive, under the home filter key.
        editor.apply();
    }

    public static void setArchiveLayout(Context context, CardStyle layout) {
        SharedPreferences prefs = SharedPrefsBase.getDefaultPrefs(context);
        Context context2 = context;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(context2.getString(R.string.pref_key_archive_layout_selected), layout.getId());
        // commit writes synchronously and blocks the calling thread until the write finishes. It
        // returns whether the write succeeded, and that result is ignored here.
        editor.commit();
    }
}
