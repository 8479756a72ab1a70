/*
 * Holds the calendar screen's data: episodes grouped by date, the selected date, and a map from
 * show to color built from those episodes. setEpisodes replaces the episodes and rebuilds the
 * color map in the same call. All the lookups return an empty list instead of null when a date has
 * no entry or no date is selected.
 */
package calendar;

import java.time.LocalDate;
import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import maps.DateEpisodeMap;

import options.ShowColor;

public class CalendarState {
    private DateEpisodeMap episodesByDate = new DateEpisodeMap();
    private LocalDate selectedDate;
    @SuppressWarnings("rawtypes")
    private Map showsById = new HashMap();

    public CalendarState() {
    }

    @SuppressWarnings({"unused", "rawtypes"})
    public Map getShows() {
        return showsById;
    }

    @SuppressWarnings("rawtypes")
    public List getEpisodesOn(LocalDate date) {
        // A date with no entry gives null here, which is turned into an empty list below.
        List list = (List) episodesByDate.get(date);
        if (list == null) {
            return new ArrayList();
        }
        // A non-empty result is the stored list itself, so changes a caller makes to it also
        // change this state.
        return list;
    }

    @SuppressWarnings("unused")
    public Optional getSelectedDate() {
        return Optional.ofNullable(selectedDate);
    }

    @SuppressWarnings("rawtypes")
    public List getSelectedEpisodes() {
        LocalDate localDate = this.selectedDate;
        if (localDate == null) {
            return new ArrayList();
        }
        return getEpisodesOn(localDate);
    }

    @SuppressWarnings("unused")
    public boolean isSelectedDateEmpty() {
        // True only when a date is selected and that date has no episodes; with no selection the
        // result is false.
        return getSelectedDate().isPresent() && getEpisodesOn((LocalDate) getSelectedDate().get()).isEmpty();
    }

    // Selecting the already selected date clears the selection.
    public void toggleSelectedDate(LocalDate localDate) {
        LocalDate localDate2 = localDate;
        // If day D is already selected, toggling D clears the selection, while toggling a
        // different day E selects E. A null argument throws NullPointerException here.
        if (localDate.equals(this.selectedDate)) {
            localDate2 = null;
        }
        this.selectedDate = localDate2;
    }

    @SuppressWarnings("rawtypes")
    private Map collectShows(DateEpisodeMap dateEpisodeMap) {
        // Each date's episode list is flattened, every element is mapped to a show through
        // EpisodeToShowMapper, and distinct removes repeated shows. ShowColor.assignColors then
        // builds the color map from that list.
        return ShowColor.assignColors((List) dateEpisodeMap.values().stream().flatMap(new ListFlattener()).map(new EpisodeToShowMapper()).distinct().collect(Collectors.toList()));
    }

    public void setEpisodes(DateEpisodeMap dateEpisodeMap) {
        this.episodesByDate = dateEpisodeMap;
        // The map is rebuilt every time, so colors always belong to the episode set that was last
        // passed in.
        this.showsById = collectShows(dateEpisodeMap);
    }
}
