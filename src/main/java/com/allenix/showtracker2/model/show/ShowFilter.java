/*
 * Contract for list rows filtered by header flag, status band, title text and episode presence.
 */
package com.allenix.showtracker2.model.show;

import options.ShowStatus;

public interface ShowFilter {
    boolean isHeader();
    boolean matchesKey(ShowStatus status);
    boolean matchesName(String filterText);
    boolean hasEpisode();
}
