package widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

/**
 * Finds the placed widgets of a type and has their provider redraw them. Redraws go as an
 * ACTION_APPWIDGET_UPDATE broadcast to the provider, which then runs onUpdate for the given ids.
 */
public class WidgetStore {
    private final Context context;

    public WidgetStore(Context context) {
        this.context = context;
    }

    /**
     * Ids of all widgets of this type currently placed on the home screen.
     */
    public int[] getWidgetIds(WidgetType type) {
        ComponentName provider = new ComponentName(context, type.getProviderClass());
        return AppWidgetManager.getInstance(context).getAppWidgetIds(provider);
    }

    public void updateWidgets(WidgetType type, List<Integer> widgetIds) {
        int[] ids = new int[widgetIds.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = widgetIds.get(i);
        }
        Intent intent = new Intent(context, type.getProviderClass());
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    /**
     * Also draws a widget for the first time: a widget with a configuration activity gets no
     * onUpdate of its own when it is placed.
     */
    public void refreshWidget(WidgetType type, int widgetId) {
        updateWidgets(type, Collections.singletonList(widgetId));
    }
}
