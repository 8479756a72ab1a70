/*
 * Consumer that receives the host activity, casts it to FragmentActivity and swaps the held
 * fragment into the settings container through BasePreferenceFragment.
 */
package app.settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class FragmentReplaceConsumer implements Consumer {
    public final Fragment fragment;

    @Override
    public final void accept(Object arg0) {
        BasePreferenceFragment.replaceFragment(this.fragment, (FragmentActivity) arg0);
    }
}
