/*
 * Declares a single callback that takes a non-null DisplaySettingsFragment.
 */
package app.settings;

import androidx.annotation.NonNull;

public interface DisplaySettingsVisitor {

    void visitDisplay(@NonNull final DisplaySettingsFragment prefs);

}
