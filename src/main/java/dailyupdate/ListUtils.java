/*
 * Builds a three-element list by passing the arguments as an array to
 * app.settings.ListUtils.listOf.
 */
package dailyupdate;

import java.util.List;

public abstract class ListUtils {
  public static List listOf(Object arg1, Object arg2, Object arg3) {
    return app.settings.ListUtils.listOf(new Object[]{arg1, arg2, arg3});
  }
}
