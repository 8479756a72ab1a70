/*
 * Static helper that stores an AppPreferences in a drawer activity's public presenter field.
 */
package app.ui;

import app.settings.AppPreferences;

public abstract class PresenterBinder {

    public static void setPresenter(final BaseDrawerActivity baseDrawerActivity, final AppPreferences presenter) {
        baseDrawerActivity.presenter = presenter;
    }
}
