/*
 * Maps layout resources and root-view tags to binding objects for the data-binding runtime. Two
 * static tables are filled once, when the class loads. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout
 * id into a local number from 1 to 30 that picks a switch case, and LAYOUT_IDS turns a root tag
 * string into its R.layout id. getLayoutId resolves a tag to a layout id; getDataBinder takes that
 * id and the root view, checks that the view's tag is one this layout allows, and builds the
 * matching binding class. collectDependencies adds the library's base-adapters mapper beside this
 * one.
 */
package com.allenix.showtracker2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.*;

/**
 * The app's data-binding mapper, as the data-binding compiler would generate it: it maps each
 * layout id to its binding class. A binding layout's root carries the tag "layout/<name>_0"
 * ("layout-land/..." for the landscape variant of card_episode).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does
   * not hold, and getDataBinder reads 0 as "not a binding layout". Each number must stay positive
   * and distinct, and must match exactly one case label in getDataBinder's switch; a number with
   * no case falls out of the switch and yields null.
   */
  private static final int LAYOUT_ACTIVITYARCHIVE = 1;
  private static final int LAYOUT_ACTIVITYCALENDAR = 2;
  private static final int LAYOUT_ACTIVITYDEBUG = 3;
  private static final int LAYOUT_ACTIVITYHISTORY = 4;
  private static final int LAYOUT_ACTIVITYSEARCH = 5;
  private static final int LAYOUT_ACTIVITYSTATISTICS = 6;
  private static final int LAYOUT_ACTIVITYTRENDING = 7;
  private static final int LAYOUT_CARDEPISODE = 8;
  private static final int LAYOUT_CARDEPISODEDESCRIPTION = 9;
  private static final int LAYOUT_CARDEPISODEHEADER = 10;
  private static final int LAYOUT_CARDEPISODENETWORK = 11;
  private static final int LAYOUT_CARDEPISODEPOSTER = 12;
  private static final int LAYOUT_CARDSEARCHRESULT = 13;
  private static final int LAYOUT_CARDSEASON = 14;
  private static final int LAYOUT_FRAGMENTDATAORIGIN = 15;
  private static final int LAYOUT_FRAGMENTLOGS = 16;
  private static final int LAYOUT_FRAGMENTRECENT = 17;
  private static final int LAYOUT_FRAGMENTSHOWACTORS = 18;
  private static final int LAYOUT_FRAGMENTSHOWCONTENT = 19;
  private static final int LAYOUT_FRAGMENTSHOWEPISODES = 20;
  private static final int LAYOUT_FRAGMENTSHOWS = 21;
  private static final int LAYOUT_FRAGMENTTRAKTSYNC = 22;
  private static final int LAYOUT_FRAGMENTUPCOMING = 23;
  private static final int LAYOUT_MISCACTIONCIRCLE = 24;
  private static final int LAYOUT_MISCEMPTYLAYOUT = 25;
  private static final int LAYOUT_MISCEMPTYSEARCHLAYOUT = 26;
  private static final int LAYOUT_MISCSHOWFILTER = 27;
  private static final int LAYOUT_MISCSTATISTICSITEM = 28;
  private static final int LAYOUT_MISCTOOLBARLAYOUT = 29;
  private static final int LAYOUT_MISCWATCHEDDATE = 30;

  /**
   * Sized for the 30 layouts, one entry each.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  /**
   * Sized for 31 entries rather than 30 because card_episode is reachable by two tags, a portrait
   * one and a landscape one.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(31);

  static {
    // The two tables must be kept in step. A layout put only in LAYOUT_IDS resolves from its tag
    // but getDataBinder returns null for it. A layout put only in INTERNAL_LAYOUT_ID_LOOKUP has a
    // case but getLayoutId returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_archive, LAYOUT_ACTIVITYARCHIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar, LAYOUT_ACTIVITYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_history, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_statistics, LAYOUT_ACTIVITYSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trending, LAYOUT_ACTIVITYTRENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_episode, LAYOUT_CARDEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_episode_description, LAYOUT_CARDEPISODEDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_episode_header, LAYOUT_CARDEPISODEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_episode_network, LAYOUT_CARDEPISODENETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_episode_poster, LAYOUT_CARDEPISODEPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_search_result, LAYOUT_CARDSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_season, LAYOUT_CARDSEASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_origin, LAYOUT_FRAGMENTDATAORIGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_logs, LAYOUT_FRAGMENTLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, LAYOUT_FRAGMENTRECENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_actors, LAYOUT_FRAGMENTSHOWACTORS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_content, LAYOUT_FRAGMENTSHOWCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_episodes, LAYOUT_FRAGMENTSHOWEPISODES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shows, LAYOUT_FRAGMENTSHOWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trakt_sync, LAYOUT_FRAGMENTTRAKTSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upcoming, LAYOUT_FRAGMENTUPCOMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.misc_action_circle, LAYOUT_MISCACTIONCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.misc_empty_layout, LAYOUT_MISCEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.misc_empty_search_layout, LAYOUT_MISCEMPTYSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.misc_show_filter, LAYOUT_MISCSHOWFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.misc_statistics_item, LAYOUT_MISCSTATISTICSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.misc_toolbar_layout, LAYOUT_MISCTOOLBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.misc_watched_date, LAYOUT_MISCWATCHEDDATE);
    LAYOUT_IDS.put("layout/activity_archive_0", R.layout.activity_archive);
    LAYOUT_IDS.put("layout/activity_calendar_0", R.layout.activity_calendar);
    LAYOUT_IDS.put("layout/activity_debug_0", R.layout.activity_debug);
    LAYOUT_IDS.put("layout/activity_history_0", R.layout.activity_history);
    LAYOUT_IDS.put("layout/activity_search_0", R.layout.activity_search);
    LAYOUT_IDS.put("layout/activity_statistics_0", R.layout.activity_statistics);
    LAYOUT_IDS.put("layout/activity_trending_0", R.layout.activity_trending);
    // Both card_episode tags map to the same layout id, so getLayoutId cannot tell the
    // orientations apart; getDataBinder separates them afterwards by comparing the tag itself.
    LAYOUT_IDS.put("layout/card_episode_0", R.layout.card_episode);
    LAYOUT_IDS.put("layout-land/card_episode_0", R.layout.card_episode);
    LAYOUT_IDS.put("layout/card_episode_description_0", R.layout.card_episode_description);
    LAYOUT_IDS.put("layout/card_episode_header_0", R.layout.card_episode_header);
    LAYOUT_IDS.put("layout/card_episode_network_0", R.layout.card_episode_network);
    LAYOUT_IDS.put("layout/card_episode_poster_0", R.layout.card_episode_poster);
    LAYOUT_IDS.put("layout/card_search_result_0", R.layout.card_search_result);
    LAYOUT_IDS.put("layout/card_season_0", R.layout.card_season);
    LAYOUT_IDS.put("layout/fragment_data_origin_0", R.layout.fragment_data_origin);
    LAYOUT_IDS.put("layout/fragment_logs_0", R.layout.fragment_logs);
    LAYOUT_IDS.put("layout/fragment_recent_0", R.layout.fragment_recent);
    LAYOUT_IDS.put("layout/fragment_show_actors_0", R.layout.fragment_show_actors);
    LAYOUT_IDS.put("layout/fragment_show_content_0", R.layout.fragment_show_content);
    LAYOUT_IDS.put("layout/fragment_show_episodes_0", R.layout.fragment_show_episodes);
    LAYOUT_IDS.put("layout/fragment_shows_0", R.layout.fragment_shows);
    LAYOUT_IDS.put("layout/fragment_trakt_sync_0", R.layout.fragment_trakt_sync);
    LAYOUT_IDS.put("layout/fragment_upcoming_0", R.layout.fragment_upcoming);
    LAYOUT_IDS.put("layout/misc_action_circle_0", R.layout.misc_action_circle);
    LAYOUT_IDS.put("layout/misc_empty_layout_0", R.layout.misc_empty_layout);
    LAYOUT_IDS.put("layout/misc_empty_search_layout_0", R.layout.misc_empty_search_layout);
    LAYOUT_IDS.put("layout/misc_show_filter_0", R.layout.misc_show_filter);
    LAYOUT_IDS.put("layout/misc_statistics_item_0", R.layout.misc_statistics_item);
    LAYOUT_IDS.put("layout/misc_toolbar_layout_0", R.layout.misc_toolbar_layout);
    LAYOUT_IDS.put("layout/misc_watched_date_0", R.layout.misc_watched_date);
  }

  /**
   * Builds the binding for a single root view. The layout id picks the case and the view's tag
   * picks the class within it. A layout that is not registered gives null. A registered layout
   * whose root has no tag, or a tag this layout does not list, throws instead of returning a
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id that was never put in the table, for example a layout from a library, this
    // is 0, so the method skips the tag check and returns null at its end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be a binding layout, so an unregistered
      // layout never needs a tag on its root.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with the string literal as receiver, so a tag that is not a String, or
      // a String with the wrong text, just fails equals. It then reaches the
      // IllegalArgumentException, whose message shows the received tag, instead of failing with a
      // cast error.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYARCHIVE: {
          if ("layout/activity_archive_0".equals(tag)) {
            // The binding class names do not follow the layout names (activity_archive builds
            // ArchiveFragmentBinding, misc_empty_layout builds EpisodeItemBinding). This switch is
            // the only place where a layout is tied to its class, so changing which class a layout
            // gets means changing its case here.
            return new ArchiveFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_archive is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYCALENDAR: {
          if ("layout/activity_calendar_0".equals(tag)) {
            return new CalendarFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYDEBUG: {
          if ("layout/activity_debug_0".equals(tag)) {
            return new DebugActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHISTORY: {
          if ("layout/activity_history_0".equals(tag)) {
            return new ActivityHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_history is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSTATISTICS: {
          if ("layout/activity_statistics_0".equals(tag)) {
            return new ActivityStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_statistics is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYTRENDING: {
          if ("layout/activity_trending_0".equals(tag)) {
            return new ListStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trending is invalid. Received: " + tag);
        }
        // card_episode is the one layout with two classes. For example, a root tagged
        // "layout-land/card_episode_0" with layoutId R.layout.card_episode gets local number 8.
        // The first equals fails and the second matches, so the method returns
        // EpisodeCardBindingImpl2. The plain "layout/card_episode_0" tag returns
        // EpisodeCardBindingImpl instead.
        case LAYOUT_CARDEPISODE: {
          if ("layout/card_episode_0".equals(tag)) {
            return new EpisodeCardBindingImpl(component, view);
          }
          // The landscape check comes after the portrait one, but the two tags differ, so their
          // order does not change the result. Any third tag for this layout falls through to the
          // exception below.
          if ("layout-land/card_episode_0".equals(tag)) {
            return new EpisodeCardBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for card_episode is invalid. Received: " + tag);
        }
        case LAYOUT_CARDEPISODEDESCRIPTION: {
          if ("layout/card_episode_description_0".equals(tag)) {
            return new ExpandableTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_episode_description is invalid. Received: " + tag);
        }
        case LAYOUT_CARDEPISODEHEADER: {
          if ("layout/card_episode_header_0".equals(tag)) {
            return new CardEpisodeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_episode_header is invalid. Received: " + tag);
        }
        case LAYOUT_CARDEPISODENETWORK: {
          if ("layout/card_episode_network_0".equals(tag)) {
            return new CardEpisodeNetworkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_episode_network is invalid. Received: " + tag);
        }
        case LAYOUT_CARDEPISODEPOSTER: {
          if ("layout/card_episode_poster_0".equals(tag)) {
            return new ShimmerEpisodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_episode_poster is invalid. Received: " + tag);
        }
        case LAYOUT_CARDSEARCHRESULT: {
          if ("layout/card_search_result_0".equals(tag)) {
            return new CardContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_search_result is invalid. Received: " + tag);
        }
        case LAYOUT_CARDSEASON: {
          if ("layout/card_season_0".equals(tag)) {
            return new SeasonCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_season is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTDATAORIGIN: {
          if ("layout/fragment_data_origin_0".equals(tag)) {
            return new ShowNoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_origin is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLOGS: {
          if ("layout/fragment_logs_0".equals(tag)) {
            return new FragmentLogsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logs is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTRECENT: {
          if ("layout/fragment_recent_0".equals(tag)) {
            return new FragmentScheduleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSHOWACTORS: {
          if ("layout/fragment_show_actors_0".equals(tag)) {
            return new FragmentShowActorsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_actors is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSHOWCONTENT: {
          if ("layout/fragment_show_content_0".equals(tag)) {
            return new ShowDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_content is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSHOWEPISODES: {
          if ("layout/fragment_show_episodes_0".equals(tag)) {
            return new FragmentShowEpisodesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_episodes is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTSHOWS: {
          if ("layout/fragment_shows_0".equals(tag)) {
            return new FragmentShowsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shows is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTTRAKTSYNC: {
          if ("layout/fragment_trakt_sync_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trakt_sync is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTUPCOMING: {
          if ("layout/fragment_upcoming_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upcoming is invalid. Received: " + tag);
        }
        case LAYOUT_MISCACTIONCIRCLE: {
          if ("layout/misc_action_circle_0".equals(tag)) {
            return new FabIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for misc_action_circle is invalid. Received: " + tag);
        }
        case LAYOUT_MISCEMPTYLAYOUT: {
          if ("layout/misc_empty_layout_0".equals(tag)) {
            return new EpisodeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for misc_empty_layout is invalid. Received: " + tag);
        }
        case LAYOUT_MISCEMPTYSEARCHLAYOUT: {
          if ("layout/misc_empty_search_layout_0".equals(tag)) {
            return new EmptySearchLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for misc_empty_search_layout is invalid. Received: " + tag);
        }
        case LAYOUT_MISCSHOWFILTER: {
          if ("layout/misc_show_filter_0".equals(tag)) {
            return new ShowFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for misc_show_filter is invalid. Received: " + tag);
        }
        case LAYOUT_MISCSTATISTICSITEM: {
          if ("layout/misc_statistics_item_0".equals(tag)) {
            return new StatisticCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for misc_statistics_item is invalid. Received: " + tag);
        }
        case LAYOUT_MISCTOOLBARLAYOUT: {
          if ("layout/misc_toolbar_layout_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for misc_toolbar_layout is invalid. Received: " + tag);
        }
        case LAYOUT_MISCWATCHEDDATE: {
          if ("layout/misc_watched_date_0".equals(tag)) {
            return new WatchedDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for misc_watched_date is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every registered case
    // either returns a binding or throws, so a registered layout never gets null here.
    return null;
  }

  /**
   * Returning null for every layout means a multi-view inflation never gets a binding from this
   * mapper, whatever layout id is passed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No binding layout has a <merge> root.
    return null;
  }

  /**
   * Turns a root tag into its layout id. For example, "layout/fragment_logs_0" gives
   * R.layout.fragment_logs and "layout-land/card_episode_0" gives R.layout.card_episode. A null or
   * unknown tag gives 0, the same "no layout" value that getDataBinder tests for.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get would accept a null key and return null as well, so this early return only saves
    // the lookup; either way the result is 0.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check, since unboxing a missing entry would throw
    // a NullPointerException.
    Integer layoutId = LAYOUT_IDS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the id every binding shares is named; the bindings use their other BR ids as plain
    // numbers.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Builds a new one-element list, with a new base-adapters mapper, on each call. Nothing here
   * caches it, so any caching is left to the caller.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    // Named with its full package because it shares its simple name with this class; an import
    // would clash with the class being declared.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
