/*
 * Shows a themed dialog about the migration with two buttons, both of which close it; the link
 * button first opens an external web page from the given activity.
 */
package app.migration;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import app.dialog.ThemedDialog;

import com.allenix.showtracker2.R;

import utils.UrlOpener;

public class MigrationDialog extends ThemedDialog {

	public MigrationDialog(Activity context) {
		// The title and layout are set up in the constructor, so the button lookups below depend
		// on the ids in dialog_migration.
		super(context);
		setTitle(R.string.dialog_migration_title);

		View root = inflateView(R.layout.dialog_migration);
		Button exportButton = root.findViewById(R.id.dialog_migration_ok_button);
		Button linkButton = root.findViewById(R.id.dialog_migration_link_button);
		linkButton.setOnClickListener((view) -> openLink(context, view));
		exportButton.setOnClickListener(this::onOkClicked);
	}

	private void openLink(Activity context, View view) {
		UrlOpener.open(context, "https://www.themoviedb.org/");
		dismiss();
	}

	private void onOkClicked(View view) {
		dismiss();
	}

}
