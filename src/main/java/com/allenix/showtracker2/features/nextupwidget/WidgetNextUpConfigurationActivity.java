/*
 * Shows the setup screen for a next-up widget, where the user picks one tracked show, a dark mode
 * and a background transparency, and saves them for that widget id. The base class calls
 * onConfigure with the widget id and the result intent. Users who are not premium see only the
 * Cancel button and the premium notice. For premium users, the listeners write the user's choices
 * into fields, and OK stores them through WidgetPrefs, asks WidgetStore to redraw the widget,
 * returns RESULT_OK and closes the screen.
 */
package com.allenix.showtracker2.features.nextupwidget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.google.android.material.slider.Slider;
import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.theming.DarkModeDropdown;
import com.allenix.showtracker2.model.show.Show;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import services.ShowDataWriter;
import widget.nextup.NumberLabel;
import widget.nextup.WidgetPrefs;
import app.settings.AppPreferences;
import ui.theme.ThemeMode;
import app.titles.TitleCleaner;
import widgets.WidgetStore;
import widgets.WidgetType;
import widget.nextup.WidgetShowMapper;
import widget.nextup.WidgetSliderListener;

public class WidgetNextUpConfigurationActivity extends WidgetNextUpActivityBase
{
    @Inject
    AppPreferences settings;
    @Inject
    TitleCleaner titleFormatter;
    @Inject
    ShowDataWriter showRepository;
    @Inject
    WidgetPrefs widgetPreferences;
    @Inject
    WidgetStore widgetRefresher;

    /**
     * Starts at SYSTEM_DEFAULT and changes only when the user picks an entry in the dropdown.
     */
    private ThemeMode darkMode = ThemeMode.SYSTEM_DEFAULT;
    /**
     * Assigned only when the user picks an item from the show dropdown, and the same handler
     * enables OK.
     */
    private Integer selectedShowId;
    /**
     * Starts at 100, which is the value saved if the slider never reports a change.
     */
    public Integer transparency = 100;

    private ArrayAdapter onCreateAdapter()
    {
        // WidgetShowMapper is created with this activity and maps each show from getAllShows into
        // a NumberLabel entry. The raw cast lets the mapped stream be typed as a list of
        // NumberLabel.
        List<NumberLabel> showNameIdList = (List) showRepository.getAllShows().stream()
                                                                    .map(new WidgetShowMapper(this))
                                                                    .collect(Collectors.toList());

        return new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, showNameIdList);
    }

    public NumberLabel buildShowOption(Show show)
    {
        // Pairs the show id with the cleaned series name, and the id is read back through
        // getNumber when the user picks the entry.
        return new NumberLabel(show.getId(), titleFormatter.cleanTitle(show.getSeriesName()));
    }

    private void onCancelClicked(View v)
    {
        finish();
    }

    private void onOkClicked(int widgetId, Intent resultValue, View v)
    {
        // All three settings are written under this widget id before the redraw is requested, so
        // the widget is drawn with the new values.
        widgetPreferences.setDarkMode(widgetId, darkMode);
        widgetPreferences.setShowId(widgetId, selectedShowId);
        widgetPreferences.setTransparency(widgetId, transparency);
        widgetRefresher.refreshWidget(WidgetType.NEXT_UP, widgetId);
        // Returning RESULT_OK with the base-supplied intent tells the launcher that setup
        // finished.
        setResult(RESULT_OK, resultValue);
        finish();
    }

    @Override
    protected void onConfigure(@Nullable Bundle savedInstanceState, int widgetId, Intent resultValue)
    {
        setContentView(R.layout.activity_widget_next_up_configuration);

        Button cancelButton = findViewById(R.id.cancel_btn);
        // Cancel is wired before the premium check, so users who are not premium can still close
        // the screen.
        cancelButton.setOnClickListener(this::onCancelClicked);
        if (!settings.isPremiumUser()){
            showPremiumRequired();
            // Returning here leaves OK, the dropdowns and the slider without listeners.
            return;
        }

        Button okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(t -> onOkClicked(widgetId, resultValue, t));

        DarkModeDropdown darkModeDropdown = findViewById(R.id.auto_complete_dark_mode);
        darkModeDropdown.setDarkModes(this, Arrays.asList(ThemeMode.SYSTEM_DEFAULT,
                                                          ThemeMode.OFF,
                                                          ThemeMode.ON));
        darkModeDropdown.setDarkMode(darkMode);
        darkModeDropdown.setOnDarkModeClickListener(s -> darkMode = s);

        AutoCompleteTextView showAutoComplete = findViewById(R.id.activity_widget_next_up_configuration_show);
        ArrayAdapter adapter = onCreateAdapter();

        showAutoComplete.setAdapter(adapter);
        showAutoComplete.setOnItemClickListener((parent, t, pos, id) -> {
            // The item is read from the adapter at this position rather than from an outer list,
            // because the position refers to the list as filtered by what the user typed.
            selectedShowId = ((NumberLabel) parent.getItemAtPosition(pos)).getNumber();
            okButton.setEnabled(true);
        });

        Slider transparencySlider = findViewById(R.id.slider_transparency);
        transparencySlider.addOnChangeListener(new WidgetSliderListener(this));
        // The label truncates to a whole percent, so a value of 42.7 shows as "42 %".
        transparencySlider.setLabelFormatter((value)-> (int) value + " %" );
    }

}
