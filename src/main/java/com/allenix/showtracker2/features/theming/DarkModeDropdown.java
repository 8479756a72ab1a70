/*
 * Read-only dropdown for choosing a theme mode. It lists labels built from ThemeMode values, shows
 * the current mode's label, and maps a tapped label back to a ThemeMode for a listener.
 */
package com.allenix.showtracker2.features.theming;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import ui.theme.ThemeMode;
import theme.ThemeModeLabel;

import android.widget.ArrayAdapter;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;

public class DarkModeDropdown extends AppCompatAutoCompleteTextView {

	public DarkModeDropdown(Context context, AttributeSet attrs) {
		super(context, attrs);

		// TYPE_NULL makes the text non-editable and keeps the keyboard away, so the field only
		// works as a list picker.
		setInputType(InputType.TYPE_NULL);
	}

	public void setDarkModes(Context context, List<ThemeMode> themeModes) {
		// Each mode is turned into its display string by ThemeModeLabel, keeping the input order.
		List<String> modes = themeModes.stream()
				.map(new ThemeModeLabel())
				.collect(Collectors.toList());

		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, modes);
		setAdapter(adapter);
	}

	public void setDarkMode(ThemeMode darkMode) {
		// Passing false turns off filtering, so setting the text does not narrow the list to
		// matching labels.
		setText(darkMode.getLabel(), false);
	}

	public void setOnDarkModeClickListener(OnDarkModeClickListener onDarkModeClickListener) {
		// Each call replaces the previously set item click listener.
		setOnItemClickListener((adapterView, view, position, l) -> handleItemClick(onDarkModeClickListener, adapterView, view, position, l));
	}

	private static void handleItemClick(OnDarkModeClickListener onDarkModeClickListener, AdapterView adapterView, View view, int position, long id) {
		String item = (String)adapterView.getItemAtPosition(position);
		// Selection depends on ThemeMode.fromLabel accepting the exact strings ThemeModeLabel put
		// into the list.
		ThemeMode mode = ThemeMode.fromLabel(item);
		onDarkModeClickListener.onDarkModeSelected(mode);
	}

	public interface OnDarkModeClickListener {
		void onDarkModeSelected(ThemeMode mode);
	}
}
