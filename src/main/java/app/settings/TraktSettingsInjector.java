package app.settings;

import androidx.annotation.NonNull;

import database.AppDatabase;
import dalbenia.DalbeNiaScheduler;

/**
 * Sets the three injected fields. settings and dalbeNia must be set before onCreatePreferences,
 * and scheduler before any sync frequency change.
 */
public abstract class TraktSettingsInjector {

    public static void setScheduler(@NonNull final TraktSettingsFragment instance,
                                    final DalbeNiaScheduler field) {
        instance.scheduler = field;
    }

    public static void setSettings(@NonNull final TraktSettingsFragment instance,
                                   final AppPreferences field) {
        instance.settings = field;
    }

    public static void setDalbeNia(@NonNull final TraktSettingsFragment instance,
                                    final AppDatabase field) {
        instance.dalbeNia = field;
    }
}
