/*
 * Shows a fixed layout whose visit button opens the data source's website through UrlOpener, with
 * the address taken from a string resource.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.allenix.showtracker2.R;

import utils.UrlOpener;

/** Data origin screen with a button that opens the data source's website. */
public class DataOriginFragment extends Fragment {
    /**
     * Giving the layout id to the Fragment constructor lets the base class inflate it, so no
     * onCreateView override is needed.
     */
    public DataOriginFragment() {
        super(R.layout.fragment_data_origin);
    }

    /**
     * Takes a View so it fits View.OnClickListener as a method reference.
     */
    private void openDataOriginWebsite(View v) {
        UrlOpener.openUrl(getActivity(), R.string.tmdb_url);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ((Button) view.findViewById(R.id.fragment_data_origin_visit))
                .setOnClickListener(this::openDataOriginWebsite);
    }
}
