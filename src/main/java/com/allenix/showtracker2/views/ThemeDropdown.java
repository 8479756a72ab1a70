/*
 * A dropdown of app themes that shows theme names and reports a pick as an AppTheme. setThemes
 * fills the adapter with each theme's name, the click listener passes the clicked label to
 * AppTheme.f, and setTheme shows one theme's name.
 */
package com.allenix.showtracker2.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.d_2;

import adapter.DropdownAdapter;

import java.util.Collection;
import java.util.stream.Collectors;

import java.util.List;

import model.AppTheme;

public class ThemeDropdown extends d_2 {

    public ThemeDropdown(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With no input type the field can't be typed into, so values come only from the list.
        setInputType(InputType.TYPE_NULL);
    }

    public void setThemes(Context context, List<AppTheme> themes) {
        List<String> labels = themes.stream()
                .map(AppTheme::getName)
                .collect(Collectors.toList());
        DropdownAdapter adapter = new DropdownAdapter(context, android.R.layout.simple_list_item_1, labels);
        setAdapter(adapter);
    }

    public void setOnThemeClickListener(OnThemeClickListener listener) {
        setOnItemClickListener((p, v, pos, id) -> dispatchThemeClick(listener, p, v, pos, id));
    }

    private static void dispatchThemeClick(OnThemeClickListener listener, AdapterView<?> p, View v, int pos, long id) {
        // The cast holds because setThemes fills the adapter with String labels.
        String theme = (String) p.getItemAtPosition(pos);
        listener.onThemeSelected(AppTheme.f(theme));
    }

    public void setTheme(AppTheme theme) {
        setText(theme.getName(), false);
    }

    public interface OnThemeClickListener {
        void onThemeSelected(AppTheme theme);
    }

}
