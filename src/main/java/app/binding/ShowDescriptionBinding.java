/*
 * Abstract base exposing an expandable description text, a note text view and a visit button.
 * ShowNoteBinding passes them from binding slots 1, 3 and 2 under a ScrollView root, and its
 * executeBindings writes nothing to them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShowDescriptionBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.allenix.showtracker2.views.ExpandableTextView descriptionText;
  @NonNull
  public final Button originVisitButton;
  @NonNull
  public final TextView noteText;

  protected ShowDescriptionBinding(Object bindingComponent, View root, int localFieldCount
    , com.allenix.showtracker2.views.ExpandableTextView descriptionText
    , Button originVisitButton
    , TextView noteText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.descriptionText = descriptionText;
    this.originVisitButton = originVisitButton;
    this.noteText = noteText;
  }
}
