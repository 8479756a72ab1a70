/*
 * IntConsumer that forwards each int it receives, together with the stored FragmentManager, to
 * SettingsActivity.popBackStack.
 */
package app.settings;

import androidx.fragment.app.FragmentManager;

import com.allenix.showtracker2.features.settings.SettingsActivity;

import java.util.function.IntConsumer;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class ManagerIntConsumer implements IntConsumer {
    public final FragmentManager manager;

    @Override
    public final void accept(int arg0) {
        SettingsActivity.popBackStack(this.manager, arg0);
    }
}
