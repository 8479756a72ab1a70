/*
 * Static setters that write each dependency into the package-visible fields of ShowsFragment. They
 * must run before onCreate, which calls settings.registerListener, and before onCreateView, which
 * reads settings and builds the adapter.
 */
package ui.shows;

import app.settings.AppPreferences;
import app.showcontent.ShowContentIntentFactory;
import services.ShowDataWriter;

/**
 * Assigns the dependencies of {@link ShowsFragment}.
 */
public abstract class ShowsFragmentBinder {

  public static void setActionsHelper(ShowsFragment fragment, ShowActionsHelper component) {
    fragment.actionsHelper = component;
  }

  public static void setSettings(ShowsFragment fragment, AppPreferences component) {
    fragment.settings = component;
  }

  public static void setShowListFetcher(ShowsFragment fragment, ShowListFetcher component) {
    fragment.showListFetcher = component;
  }

  public static void setNavigator(ShowsFragment fragment, ShowContentIntentFactory component) {
    fragment.navigator = component;
  }

  public static void setShowRepository(ShowsFragment fragment, ShowDataWriter component) {
    fragment.showRepository = component;
  }
}
