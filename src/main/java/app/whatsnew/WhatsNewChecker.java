/*
 * Shows the WhatsNewSheet for version 154 when the stored version code is below 154 and is not 1.
 */
package app.whatsnew;

import android.content.Context;

import app.settings.AppPreferences;

public class WhatsNewChecker {
    private final AppPreferences settings;

    public WhatsNewChecker(AppPreferences settings) {
        this.settings = settings;
    }

    public void showIfUpdated(Context context) {
        int versionCode = settings.getVersionCode();
        // A stored code of 150 shows the sheet; 1, 154 or anything above do not.
        boolean showChangelog = versionCode != 1 && versionCode < 154;

        if (showChangelog) {
            WhatsNewSheet sheet = new WhatsNewSheet(context, 154);
            sheet.show();
        }
    }
}
