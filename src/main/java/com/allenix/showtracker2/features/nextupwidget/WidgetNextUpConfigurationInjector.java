/*
 * Sets each dependency into the package-visible @Inject fields of
 * WidgetNextUpConfigurationActivity with one static setter per field, so injection code can fill
 * the fields one by one. Each setter only assigns the field, and a new @Inject field needs a
 * matching setter here.
 */
package com.allenix.showtracker2.features.nextupwidget;

import services.ShowDataWriter;
import widget.nextup.WidgetPrefs;
import app.settings.AppPreferences;
import app.titles.TitleCleaner;
import widgets.WidgetStore;

public abstract class WidgetNextUpConfigurationInjector
{
    /**
     * These setters must stay in the activity's package because the fields they assign are
     * package-private.
     */
    public static void injectSettings(WidgetNextUpConfigurationActivity
                                              instance, AppPreferences
                                              settings)
    {
        // settings must be set before onConfigure runs, because the premium check reads it there.
        instance.settings = settings;
    }

    public static void injectShowRepository(WidgetNextUpConfigurationActivity
                                                    instance, ShowDataWriter
                                                    showRepository)
    {
        // The show repository supplies the dropdown entries when the screen is built.
        instance.showRepository = showRepository;
    }

    public static void injectTitleFormatter(WidgetNextUpConfigurationActivity
                                                    instance, TitleCleaner
                                                    titleFormatter)
    {
        instance.titleFormatter = titleFormatter;
    }

    public static void injectWidgetPreferences(WidgetNextUpConfigurationActivity instance, WidgetPrefs
            widgetPreferences)
    {
        // WidgetPrefs is where onOkClicked saves the chosen mode, show and transparency for the
        // widget id.
        instance.widgetPreferences = widgetPreferences;
    }

    public static void injectWidgetRefresher(WidgetNextUpConfigurationActivity
                                                     instance, WidgetStore
                                                     widgetRefresher)
    {
        // WidgetStore redraws the widget after the user's choices have been saved.
        instance.widgetRefresher = widgetRefresher;
    }
}
