/*
 * Declares a single callback that takes a non-null TraktSettingsFragment.
 */
package app.settings;

import androidx.annotation.NonNull;

public interface TraktSettingsVisitor {

    void visitTrakt(@NonNull final TraktSettingsFragment prefs);

}
