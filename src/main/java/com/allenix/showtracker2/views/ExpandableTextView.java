/*
 * A text view that switches between a limited line count and unlimited lines on each click and
 * reports the new state to a listener. setMaxLinesWithToggle sets the starting limit, installs the
 * click toggle and swaps in a fresh layout-change listener. After each layout pass,
 * updateClickable drops the click handler when the text fits in the limit, so short text cannot be
 * toggled.
 */
package com.allenix.showtracker2.views;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

public class ExpandableTextView extends AppCompatTextView {

  /**
   * Kept so a later setMaxLinesWithToggle call can remove the listener it added before, instead of
   * stacking a second one.
   */
  private View.OnLayoutChangeListener layoutChangeListener;

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private boolean isEllipsized(Layout layout, int limitLines) {
    // Checks the last allowed line, index limitLines - 1; a positive ellipsis count there means
    // text was cut off.
    return layout.getEllipsisCount(limitLines - 1) > 0;
  }

  private static void ignore(boolean b) {

  }

  private void onToggleClick(int limitLines, OnExpandListener onExpandListener, View view) {
    int maxLines = TextViewCompat.getMaxLines(this);
    this.setMaxLines(maxLines == limitLines ? Integer.MAX_VALUE : limitLines);
    // Passes true when the view was collapsed before the click, which means it is now expanded.
    onExpandListener.onExpandChanged(maxLines == limitLines);
  }

  private void onLayoutChanged(int limitLines, View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
    updateClickable(limitLines);
  }

  // Disables toggling when the text fits within the line limit.
  private void updateClickable(int limitLines) {
    Layout layout = this.getLayout();
    if (layout == null) return;
    int lineCount = layout.getLineCount();
    if (lineCount < limitLines || lineCount == limitLines && !isEllipsized(layout, limitLines)) {
      this.setOnClickListener(null);
      this.setClickable(false);
    }
  }

  public void setExpandable(int limitLines) {
    setMaxLinesWithToggle(limitLines, false, ExpandableTextView::ignore);
  }

  public void setMaxLinesWithToggle(final int limitLines, boolean expanded,
                                    final OnExpandListener onExpandListener) {
    this.setMaxLines(expanded ? Integer.MAX_VALUE : limitLines);
    final ExpandableTextView view = this;
    this.setOnClickListener(clickedView -> view.onToggleClick(limitLines, onExpandListener, clickedView));

    this.removeOnLayoutChangeListener(layoutChangeListener);
    this.addOnLayoutChangeListener(layoutChangeListener =
            (changedView, i, i1, i2, i3, i4, i5, i6, i7) ->
                    view.onLayoutChanged(limitLines, changedView, i, i1, i2, i3, i4, i5, i6, i7));
  }

  public interface OnExpandListener {
    void onExpandChanged(boolean expanded);
  }

}
