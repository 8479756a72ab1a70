package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Binding type of the included empty-state layout (misc_empty_layout: icon, title and subtitle) as
 * the screens name it. EpisodeItemBinding is its implementation. The setters are inherited:
 * setIcon, setSummary (the title line) and setTitle (the subtitle line).
 */
public abstract class EmptyLayoutBinding extends PreferenceItemBinding {

  protected EmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount, rootLayout);
  }
}
