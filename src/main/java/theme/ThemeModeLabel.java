package theme;

import ui.theme.ThemeMode;

import java.util.function.Function;

/**
 * Gives the display label of each dark mode, the text shown in DarkModeDropdown.
 */
public final class ThemeModeLabel implements Function<ThemeMode, String> {

	@Override
	public final String apply(ThemeMode mode) {
		return mode.getLabel();
	}
}
