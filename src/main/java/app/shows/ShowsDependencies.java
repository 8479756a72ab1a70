package app.shows;

/**
 * Entry point of the view-model component. No view model of the app is created through Hilt, so it
 * hands out nothing.
 */
public interface ShowsDependencies {
}
