/*
 * Consumer that receives the host activity and opens the About screen's contact dialog with the
 * stored title and subject, through AboutFragment.showContactChooser.
 */
package app.settings;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class TitledMailConsumer implements Consumer {
    public final AboutFragment aboutFragment;
    public final String title;
    public final String subject;

    @Override
    public final void accept(Object arg0) {
        AboutFragment.showContactChooser(this.aboutFragment, this.title, this.subject, (FragmentActivity) arg0);
    }
}
