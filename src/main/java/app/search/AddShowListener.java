/*
 * Callbacks the hosting activity gives ShowAdder: notices of start and finish, plus lookups of a
 * show and its watched episodes by id.
 */
package app.search;

import com.allenix.showtracker2.model.show.Show;

import java.util.List;

public interface AddShowListener {
    void onAddStarted();
    void onAddFinished();
    Show getShow(int id);
    List getWatchedEpisodes(int id);
}
