package app.timeline;

import android.content.Context;
import android.net.Uri;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;

import app.loader.ValueLoader;
import options.EpisodeState;
import x1.k_2;
import x1.l_2;

/**
 * Loads the timeline datasets selected in the fragment.
 */
class TimelineLoader extends ValueLoader {
    final TimelineDialogFragment fragment;

    TimelineLoader(TimelineDialogFragment fragment, Context context, Uri contentUri) {
        super(context, contentUri);
        this.fragment = fragment;
    }

    /**
     * Converts each selected dataset state into an actual chart dataset, filters empty results,
     * and returns them as line data.
     */
    @Override
    public k_2 loadInBackground() {
        // The selections are read at load time, so toggles made since then are picked up on the
        // next load. If every dataset is empty, the result holds an empty list.
        List datasets = (List) TimelineDialogFragment.getSelectedDatasets(fragment).stream()
          .map(new DatasetMapper(fragment))
          .filter(new NonEmptyFilter())
          .collect(Collectors.toList());
        // The cast runs after filtering, so only non-empty datasets reach it.
        return new k_2((List) datasets.stream()
          .map(new CastMapper(b2.d_2.class))
          .collect(Collectors.toList()));
    }

    public static boolean isNonEmpty(l_2 d) {
        return hasEntries(d);
    }

    private static boolean hasEntries(l_2 d) {
        return !d.t0().isEmpty();
    }

    public static l_2 loadDatasetFor(TimelineDialogFragment fragment, EpisodeState s) {
        return TimelineDialogFragment.loadDataset(fragment, s);
    }
}
