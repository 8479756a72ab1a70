/*
 * Builds the chart's LineData from the fragment's current selection. loadInBackground streams
 * selectedDatasets and turns each EpisodeState into a LineDataSet via DatasetMapper and the
 * fragment's buildDataset. It drops sets with no entries through NonEmptyFilter and isNonEmpty,
 * then casts the rest to ILineDataSet for the LineData constructor.
 */
package app.timeline;

import android.content.Context;
import android.net.Uri;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;

import app.loader.ValueLoader;
import options.EpisodeState;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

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
    public LineData loadInBackground() {
        // selectedDatasets is a HashSet, so dataset order in the chart follows its iteration
        // order, and the granularity used is whatever the fragment holds when loading runs.
        List datasets = (List) TimelineDialogFragment.getSelectedDatasets(fragment).stream()
          .map(new DatasetMapper(fragment))
          .filter(new NonEmptyFilter())
          .collect(Collectors.toList());
        // An empty selection, or one where every dataset is empty, yields LineData with no
        // datasets.
        return new LineData((List) datasets.stream()
          .map(new CastMapper(ILineDataSet.class))
          .collect(Collectors.toList()));
    }

    public static boolean isNonEmpty(LineDataSet d) {
        return hasEntries(d);
    }

    private static boolean hasEntries(LineDataSet d) {
        return !d.getEntries().isEmpty();
    }

    public static LineDataSet loadDatasetFor(TimelineDialogFragment fragment, EpisodeState s) {
        return TimelineDialogFragment.loadDataset(fragment, s);
    }
}
