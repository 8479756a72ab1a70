/*
 * Static entry point that builds a HistoryAdapter from the given context, preferences and helpers,
 * forwarding each argument unchanged to its constructor.
 */
package history;

import android.content.Context;

import app.images.PosterLoader;
import app.settings.AppPreferences;
import app.titles.TitleCleaner;

import adapters.AdapterFactory;

public abstract class HistoryAdapterFactory implements AdapterFactory {

    public static HistoryAdapter create(Context activity, AppPreferences settings, TitleCleaner titleFormatter,
                                        PosterLoader imageLoader, DateLabelFormatter dateFormatter) {
        return new HistoryAdapter(activity, settings, titleFormatter, imageLoader, dateFormatter);
    }

}
