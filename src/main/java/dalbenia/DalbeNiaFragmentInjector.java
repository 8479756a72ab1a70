/*
 * Static setters that write each of DalbeNiaFragment's five package-private dependency fields from
 * outside the class, which works because both share a package. All of them must run before
 * onCreateView, which uses authManager and preferences.
 */
package dalbenia;

import com.allenix.showtracker2.traktapi.TraktManager;

import oauth.OAuthHandler;

import database.AppDatabase;

public abstract class DalbeNiaFragmentInjector {

    public static void setAuthManager(DalbeNiaFragment fragment, OAuthHandler authManager) {
        fragment.authManager = authManager;
    }

    public static void setTraktApi(DalbeNiaFragment fragment, TraktManager traktApi) {
        fragment.traktApi = traktApi;
    }

    public static void setNavigator(DalbeNiaFragment fragment, DalbeNiaScheduler navigator) {
        fragment.navigator = navigator;
    }

    public static void setSyncAvailability(DalbeNiaFragment fragment, DalbeNiaService syncAvailability) {
        fragment.syncAvailability = syncAvailability;
    }

    public static void setPreferences(DalbeNiaFragment fragment, AppDatabase preferences) {
        fragment.preferences = preferences;
    }
}
