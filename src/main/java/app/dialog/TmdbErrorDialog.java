/*
 * Error dialog built on a custom layout whose two buttons both close it. The link button first
 * opens the TMDB website through UrlOpener. The layout and listeners are set in the constructor,
 * so calling show afterwards is enough.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.allenix.showtracker2.R;

import utils.UrlOpener;

public class TmdbErrorDialog extends ThemedDialog {

    public TmdbErrorDialog(Context context) {
        super(context);
        var view = inflateView(R.layout.dialog_tmdb_error);
        Button okButton = view.findViewById(R.id.dialog_tmdb_ok_button);
        Button linkButton = view.findViewById(R.id.dialog_tmdb_link_button);
        linkButton.setOnClickListener(this::onOpenTmdbLink);
        okButton.setOnClickListener(this::onOkClicked);
    }

    private void onOpenTmdbLink(View view) {
        UrlOpener.open(context, "https://www.themoviedb.org/");
        dismiss();
    }

    private void onOkClicked(View view) {
        dismiss();
    }


}
