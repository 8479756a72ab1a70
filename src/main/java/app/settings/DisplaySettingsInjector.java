/*
 * Assigns the AppPreferences field of a DisplaySettingsFragment from outside the class; it must
 * run before onCreatePreferences, which reads from it.
 */
package app.settings;

import androidx.annotation.NonNull;

public abstract class DisplaySettingsInjector {

    public static void setSettings(@NonNull DisplaySettingsFragment instance,
                                   AppPreferences field) {
        instance.settings = field;
    }
}
