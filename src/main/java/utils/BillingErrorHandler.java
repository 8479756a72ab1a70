/*
 * Turns Google Play Billing failures into user feedback and crash reports. onBillingError maps the
 * result code to a message, shows it in an error snackbar and records a RuntimeException carrying
 * the code and the debug message. Purchase acknowledgement is also sent from here, and its result
 * is ignored.
 */
package utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import app.dialog.MessageDialog;
import app.ui2.SnackbarView;

// Class responsible for handling IAB errors
public class BillingErrorHandler {

    private final CrashReporter reporter;

    public BillingErrorHandler(CrashReporter reporter) {
        this.reporter = reporter;
    }

    // Maps a billing response code to a user-facing message
    public static String billingResponseMessage(int responseCode) {

        // Codes not listed here, such as 0 or 5, fall through to "Unexpected Error"; codes 2 and
        // 12 share the network message.
        switch (responseCode) {
            case 1:
                // An empty message means onBillingError shows no snackbar for this code.
                return "";
            case -1:
                return "Play Store is not connected";
            case 2:
            case 12:
                return "Network connection is down";
            case 3:
                return "Google Play Billing unavailable";
            case 4:
                return "Item unavailable";
            case -2:
                return "Not supported by Play Store on this device";
            case 6:
                return "Fatal Error";
            case 7:
                return "Item already owned";
            case 8:
                return "Item not owned";
        }

        return "Unexpected Error";
    }

    public void onBillingError(Activity activity, BillingResult purchaseResult) {
        Log.e(App.appName, "Billing Error: " + purchaseResult.getDebugMessage());

        int responseCode = purchaseResult.getResponseCode();
        String errorMsg = billingResponseMessage(responseCode);
        SnackbarView.SnackbarViewBuilder builder = SnackbarView.builder()
                .setActivity(activity)
                .setMessage(errorMsg);

        // Only for code 3 does the snackbar get an info action, which opens a dialog explaining
        // that billing is unavailable.
        if (responseCode == 3) {
            builder.setActionMsgResId(R.string.info);
            builder.setOnAction(view -> showBillingUnavailable(activity, view));
        }

        if (!errorMsg.isEmpty()) {
            builder.build().displayError();
        }

        // Code 1 is the only code not reported, so it produces neither a snackbar nor a crash
        // report.
        if (responseCode != 1) {
            String exMsg = "Billing Error: Code " + responseCode + " - " + purchaseResult.getDebugMessage();
            reporter.recordException(new RuntimeException(exMsg));
        }
    }

    private static void showBillingUnavailable(final Activity a, final View v) {
        MessageDialog.showMessage(a, R.string.info_dialog_billing_unavailable_message);
    }

    public static void acknowledgePurchase(BillingClient billingClient, Purchase purchase) {
        com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        // The acknowledgement result goes to a no-op listener, so failures here are neither shown
        // nor recorded.
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, BillingErrorHandler::ignoreResult);
    }

    private static void ignoreResult(BillingResult aVoid) {}
}
