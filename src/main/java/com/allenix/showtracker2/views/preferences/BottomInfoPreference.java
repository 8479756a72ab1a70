/*
 * A preference row that cannot be selected and uses its own layout to show a fixed app name and
 * version, plus a release date. The date is a fixed epoch-millisecond timestamp, turned into a
 * local date and formatted on every bind.
 */
package com.allenix.showtracker2.views.preferences;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.allenix.showtracker2.R;

import app.airtime.AppZone;

import java.time.Instant;
import java.time.format.DateTimeFormatter;

import java.util.Locale;

public class BottomInfoPreference extends Preference {

  /**
   * Locale.US keeps the month abbreviation in English whatever the device locale is.
   */
  private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US);

  public BottomInfoPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.setLayoutResource(R.layout.misc_bottom_settings_info);
    this.setSelectable(false);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);

    TextView infoVersion = (TextView) holder.itemView.findViewById(R.id.info_version);
    TextView infoVersionDate = (TextView) holder.itemView.findViewById(R.id.info_version_date);

    // The calendar day depends on AppZone.zone, so the shown date can differ by one day between
    // zones.
    String date = Instant.ofEpochMilli(1714220024917L)
        .atZone(AppZone.zone)
        .toLocalDate()
        .format(DATE_FORMATTER);

    infoVersion.setText("Show Tracker 2.6.7");
    infoVersionDate.setText(date);
  }
}
