/*
 * Dark-mode options, each with a stored value string, a display label and a matching AppCompat
 * night mode. fromValue and fromLabel map those strings back to a constant. Any unknown string,
 * "light" and "Off" included, maps to OFF, while a null argument makes the String switch throw
 * NullPointerException.
 */
package ui.theme;

import androidx.appcompat.app.AppCompatDelegate;

public enum ThemeMode {
  OFF("light", "Off"),
  ON("dark", "On"),
  AUTO_BATTERY("auto_battery", "Set by Battery Saver"),
  SYSTEM_DEFAULT("system_default", "System default");

  private final String value;
  private final String label;

  ThemeMode(String value, String label) {
    this.value = value;
    this.label = label;
  }

  public static ThemeMode fromValue(String value) {
    return switch (value) {
      case "dark" -> ThemeMode.ON;
      case "auto_battery" -> ThemeMode.AUTO_BATTERY;
      case "system_default" -> ThemeMode.SYSTEM_DEFAULT;
      default -> ThemeMode.OFF;
    };
  }

  public static ThemeMode fromLabel(String label) {
    return switch (label) {
      case "On" -> ThemeMode.ON;
      case "Set by Battery Saver" -> ThemeMode.AUTO_BATTERY;
      case "System default" -> ThemeMode.SYSTEM_DEFAULT;
      default -> ThemeMode.OFF;
    };
  }

  public String getValue() {
    return value;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Sets the app-wide default night mode. OFF falls to the default branch and gives MODE_NIGHT_NO.
   */
  public void applyNightMode() {
    int nightMode = switch (this) {
      case ON -> AppCompatDelegate.MODE_NIGHT_YES;
      case AUTO_BATTERY -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
      case SYSTEM_DEFAULT -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
      default -> AppCompatDelegate.MODE_NIGHT_NO;
    };
    AppCompatDelegate.setDefaultNightMode(nightMode);
  }
}
