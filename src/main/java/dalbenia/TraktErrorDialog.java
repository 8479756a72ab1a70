/*
 * Themed dialog inflated from the Trakt error layout with two buttons: one only dismisses, the
 * other opens the Trakt website from the given activity and then dismisses.
 */
package dalbenia;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import app.dialog.ThemedDialog;
import com.allenix.showtracker2.R;
import utils.UrlOpener;

public class TraktErrorDialog extends ThemedDialog {
  public TraktErrorDialog(Activity activity) {
    super(activity);

    View contentView = inflateView(R.layout.dialog_trakt_error);

    Button ok = contentView.findViewById(R.id.dialog_trakt_error_ok_button);
    Button link = contentView.findViewById(R.id.dialog_trakt_error_link_button);

    // Set ok btn item function
    ok.setOnClickListener(this::dismissOnClick);
    link.setOnClickListener(v -> openTraktLink(activity, v));
  }

  private void openTraktLink(Activity activity, View view) {
    UrlOpener.open(activity, "https://www.trakt.tv/");
    // Runs only after the open call returns, so if it throws the dialog stays up.
    dismiss();
  }

  private void dismissOnClick(View v) {
    dismiss();
  }
}
