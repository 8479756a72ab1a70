package app.settings;

import com.allenix.showtracker2.features.settings.SettingsActivity;

public interface SettingsActivityVisitor {
    /**
     * Callback that receives a SettingsActivity instance.
     */
    void visitSettingsActivity(SettingsActivity activity);
}
