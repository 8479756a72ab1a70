/*
 * A settings row text view that switches between an enabled look and a disabled look. The
 * constructor loads two start drawables from styled attributes. setSelectedState changes the
 * drawable, the enabled flag and the background together: enabled rows get the theme's selectable
 * item background, and disabled rows get none.
 */
package com.allenix.showtracker2.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.allenix.showtracker2.App;

import androidx.appcompat.content.res.AppCompatResources;
import com.allenix.showtracker2.R;

public class SettingsItemView extends AppCompatTextView {

  private final Drawable enabledDrawable;
  private final Drawable disabledDrawable;

  public SettingsItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsItemView);
    try {

      // Index 1 of R.styleable.SettingsItemView holds the enabled drawable and index 0 holds the
      // disabled one; -1 is returned when the attribute is missing.
      int enabledId = a.getResourceId(1, -1);
      enabledDrawable = AppCompatResources.getDrawable(getContext(), enabledId);

      int disabledId = a.getResourceId(0, -1);
      disabledDrawable = AppCompatResources.getDrawable(getContext(), disabledId);

    } finally {
      a.recycle();
    }
  }

  private int getSelectableBackground() {
    TypedValue outValue = new TypedValue();
    // Resolved against the application context's theme, not this view's own context.
    App.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
            outValue, true);
    return outValue.resourceId;
  }

  private void applyDisabledState() {
    setDrawable(disabledDrawable);
    this.setEnabled(false);
    this.setBackgroundDrawable(null);
  }

  private void applyEnabledState() {
    setDrawable(enabledDrawable);
    this.setEnabled(true);
    this.setBackgroundResource(getSelectableBackground());
  }

  private void setDrawable(Drawable drawable) {
    this.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
  }

  public void setSelectedState(boolean selectedState) {
    if (selectedState) applyEnabledState();
    else applyDisabledState();
  }

}
