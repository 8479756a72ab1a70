/*
 * Exposes the layout's expandable text view through a final field, which the concrete binding sets
 * once in the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.allenix.showtracker2.views.ExpandableTextView;

public abstract class ExpandableTextBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableTextView description;

  protected ExpandableTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableTextView description) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
  }
}
