/*
 * Dark-theme styles, each with a stored key, a display label and the style resource to apply.
 * fromKey returns BLACK only for "black"; any other key, including null, yields DEFAULT.
 */
package ui.theme;

import com.allenix.showtracker2.R;

public enum ThemeStyle {
  DEFAULT("default", "Default", R.style.LightDarkTheme),
  BLACK("black", "Black", R.style.LightBlackTheme);

  private final String key;
  private final String label;
  private final int styleRes;

  ThemeStyle(String key, String label, int styleRes) {
    this.key = key;
    this.label = label;
    this.styleRes = styleRes;
  }

  public static ThemeStyle fromKey(String key) {
    return "black".equals(key) ? BLACK : DEFAULT;
  }

  public String getKey() {
    return key;
  }

  public String getLabel() {
    return label;
  }

  /**
   * The style resource for this option; DEFAULT uses LightDarkTheme and BLACK uses
   * LightBlackTheme.
   */
  public int getStyleRes() {
    return styleRes;
  }
}
