/*
 * Consumer that casts each accepted object to MenuItem and passes it, with the fixed enabled flag,
 * to BackupActivity.hideMenuItemIf; other types throw ClassCastException.
 */
package backup;

import android.view.MenuItem;

import com.allenix.showtracker2.features.backup.BackupActivity;

import java.util.function.Consumer;

public final class ToggleBackupMenuItem implements Consumer {
    public final boolean enabled;

    public ToggleBackupMenuItem(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object obj) {
        BackupActivity.hideMenuItemIf(enabled, (MenuItem) obj);
    }
}
