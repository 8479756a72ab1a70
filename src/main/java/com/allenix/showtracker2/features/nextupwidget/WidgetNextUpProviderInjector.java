/*
 * Sets each dependency into the package-visible @Inject fields of WidgetNextUpProvider with one
 * static setter per field. The provider's callback can use them to fill the receiver before it
 * handles a broadcast. Each setter only assigns the field, and a new @Inject field needs a
 * matching setter here.
 */
package com.allenix.showtracker2.features.nextupwidget;

import app.airtime.AirDateFormatter;
import app.airtime.DateClock;
import services.ShowDataWriter;
import app.images.WidgetImageLoader;
import widget.nextup.WidgetPrefs;
import app.settings.AppPreferences;
import app.showcontent.ShowContentIntentFactory;
import app.titles.TitleCleaner;

public abstract class WidgetNextUpProviderInjector
{
    public static void injectDateFormatter(WidgetNextUpProvider
                                                   instance, AirDateFormatter dateFormatter)
    {
        instance.dateFormatter = dateFormatter;
    }

    /**
     * The date provider supplies "today" for the upcoming-or-aired test that chooses the card
     * state.
     */
    public static void injectDateProvider(WidgetNextUpProvider
                                                 instance, DateClock dateProvider)
    {
        instance.dateProvider = dateProvider;
    }

    public static void injectSettings(WidgetNextUpProvider
                                              instance, AppPreferences settings)
    {
        instance.settings = settings;
    }

    public static void injectIntentFactory(WidgetNextUpProvider instance, ShowContentIntentFactory intentFactory)
    {
        instance.intentFactory = intentFactory;
    }

    /**
     * updateWidget and the watched action both call the repository without null checks, so this
     * field must be set before either runs.
     */
    public static void injectShowRepository(WidgetNextUpProvider
                                                    instance, ShowDataWriter showRepository)
    {
        instance.showRepository = showRepository;
    }

    public static void injectTitleFormatter(WidgetNextUpProvider
                                                    instance, TitleCleaner titleFormatter)
    {
        instance.titleFormatter = titleFormatter;
    }

    public static void injectPosterLoader(WidgetNextUpProvider
                                                   instance, WidgetImageLoader posterLoader)
    {
        instance.posterLoader = posterLoader;
    }

    /**
     * This WidgetPrefs instance is where updateWidget reads a widget's settings and where
     * onDeleted removes them.
     */
    public static void injectWidgetStore(WidgetNextUpProvider
                                                  instance, WidgetPrefs widgetStore)
    {
        instance.widgetStore = widgetStore;
    }
}
