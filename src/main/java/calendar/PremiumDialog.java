/*
 * A themed dialog for the premium month calendar. The positive button opens PremiumActivity from
 * the dialog's context. The negative button's handler does nothing itself, so whatever happens
 * next is left to ThemedDialog.
 */
package calendar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.dialog.ThemedDialog;

import com.allenix.showtracker2.R;
import com.allenix.showtracker2.features.premium.PremiumActivity;

public class PremiumDialog extends ThemedDialog {

    public PremiumDialog(Context context) {
        super(context);
        inflateView(R.layout.dialog_calendar_month_premium);

        setPositiveButton(R.string.premium_buy_button_text, this::onBuyClicked);
        setNegativeButton(R.string.cancel, PremiumDialog::onCancelClicked);
    }

    private void onBuyClicked(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.context, PremiumActivity.class);
        context.startActivity(intent);
    }

    private static void onCancelClicked(DialogInterface dialog, int which) { }
}
