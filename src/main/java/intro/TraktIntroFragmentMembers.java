/*
 * Assigns the given TraktManager straight into a TraktIntroFragment's package-private traktApi
 * field.
 */
package intro;

import com.allenix.showtracker2.traktapi.TraktManager;

public abstract class TraktIntroFragmentMembers {
  public static void injectTraktApi(TraktIntroFragment instance, TraktManager traktApi) {
    instance.traktApi = traktApi;
  }
}
