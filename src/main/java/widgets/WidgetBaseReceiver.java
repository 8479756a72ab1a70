package widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * Base of the widget providers: each update redraws the given widgets one at a time.
 */
public abstract class WidgetBaseReceiver extends AppWidgetProvider {

    protected abstract void updateWidget(Context context, AppWidgetManager appWidgetManager, int widgetId);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int widgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, widgetId);
        }
    }
}
