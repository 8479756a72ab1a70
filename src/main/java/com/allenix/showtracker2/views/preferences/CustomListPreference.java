/*
 * A list preference that maps a stored value to its display entry by finding the value's position
 * in the entry values and returning the entry at the same position.
 */
package com.allenix.showtracker2.views.preferences;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import java.util.stream.Collectors;
import java.util.stream.Stream;

public class CustomListPreference extends ListPreference {

  public CustomListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private int findIndex(CharSequence[] array, CharSequence item) {
    // Gives -1 when no entry value equals item; matching uses equals, so a String and another
    // CharSequence type with the same characters may not match.
    return Stream.of(array)
        .collect(Collectors.toList())
        .indexOf(item);
  }

  public CharSequence getEntryForValue(CharSequence value) {
    int index = findIndex(this.getEntryValues(), value);
    CharSequence[] entries = this.getEntries();
    return entries[index];
  }
}
