/*
 * Donation screen where each of five chips selects one fixed product id, and the donate button
 * asks BillingHelper for the details of the selected id. The fragment itself is BillingHelper's
 * listener. It creates and starts the helper once its view exists, then receives the setup,
 * purchase and consume callbacks. Successful purchases are acknowledged one by one through
 * BillingPurchaseConsumer and answered with a thank-you snackbar.
 */
package app.settings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.chip.Chip;
import com.allenix.showtracker2.App;
import com.allenix.showtracker2.R;

import java.util.Objects;

import java.util.List;

import app.ui2.SnackbarView;
import billing.BillingHelper;
import utils.StreamUtils;

public class DonateFragment extends Fragment implements BillingHelper.PurchaseListener {

    /**
     * Created in onViewCreated and null before that, so onDonateClicked and onPurchasesUpdated
     * depend on the view having been created.
     */
    private BillingHelper billing;
    /**
     * Id of the checked chip; it is "donation_five" once onViewCreated has run.
     */
    private String selectedAmount;
    private Button donateButton;

    public DonateFragment() {
        super(R.layout.fragment_donate);
    }

    private void onTwoDollarsChecked(CompoundButton compoundButton, boolean isChecked) {
        this.selectAmount(isChecked, "donation_two");
    }

    private void onFiveDollarsChecked(CompoundButton compoundButton, boolean isChecked) {
        this.selectAmount(isChecked, "donation_five");
    }

    private void onTenDollarsChecked(CompoundButton compoundButton, boolean isChecked) {
        this.selectAmount(isChecked, "donation_ten");
    }

    private void onFifteenDollarsChecked(CompoundButton compoundButton, boolean isChecked) {
        this.selectAmount(isChecked, "donation_fifteen");
    }

    private void onTwentyFiveDollarsChecked(CompoundButton compoundButton, boolean isChecked) {
        this.selectAmount(isChecked, "donation_twentyfive");
    }

    private void onDonateClicked(final View view) {
        this.billing.querySkuDetails(this.selectedAmount);
    }

    private void selectAmount(boolean isChecked, String sku) {
        // Uncheck events are ignored, so the previous chip's uncheck never undoes the new
        // selection, whichever order the two events come in.
        if (!isChecked) {
            return;
        }
        this.selectedAmount = sku;
        // Every caller passes a literal id, so the button is enabled as soon as any chip is
        // checked.
        this.donateButton.setEnabled(sku != null);
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(App.TAG, "Billing service disconnected");
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // Code 0 with a non-null list acknowledges each purchase and thanks the user, and code 1
        // shows nothing. Every other code, and code 0 with a null list, shows the purchase error.
        if (billingResult.getResponseCode() == 0 && list != null) {
            StreamUtils.streamOrEmpty(list).forEach(
                    new BillingPurchaseConsumer(Objects.requireNonNull(this.billing))
            );
            SnackbarView.showWarningRes(getActivity(), R.string.donate_thanking_for_donation);
        } else if (billingResult.getResponseCode() != 1) {
            SnackbarView.showErrorRes(getActivity(), R.string.purchase_error);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before any chip can be checked, because selectAmount enables this button.
        this.donateButton = view.findViewById(R.id.fragment_donate_donate);

        final Chip donationTwo = view.findViewById(R.id.fragment_donate_2_dollars);
        final Chip donationFive = view.findViewById(R.id.fragment_donate_5_dollars);
        final Chip donationTen = view.findViewById(R.id.fragment_donate_10_dollars);
        final Chip donationFifteen = view.findViewById(R.id.fragment_donate_15_dollars);
        final Chip donationTwentyFive = view.findViewById(R.id.fragment_donate_25_dollars);

        donationTwo.setOnCheckedChangeListener((c, b) -> onTwoDollarsChecked(c, b));
        donationFive.setOnCheckedChangeListener((c, b) -> onFiveDollarsChecked(c, b));
        donationTen.setOnCheckedChangeListener((c, b) -> onTenDollarsChecked(c, b));
        donationFifteen.setOnCheckedChangeListener((c, b) -> onFifteenDollarsChecked(c, b));
        donationTwentyFive.setOnCheckedChangeListener((c, b) -> onTwentyFiveDollarsChecked(c, b));

        // Checking this chip fires its listener, so the screen starts with donation_five selected
        // and the button enabled.
        donationFive.setChecked(true);

        this.donateButton.setOnClickListener(v -> onDonateClicked(v));

        // Start billing connection
        this.billing = new BillingHelper();
        // The setup result arrives later through onBillingSetupFinished.
        this.billing.start(getActivity(), this);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        int resultCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.d(App.TAG, "Billing service setup finished: " + resultCode + " " + debugMessage);
        // Only code 3 gets a message for the user; every other result is only logged.
        if (resultCode == 3) {
            SnackbarView.showError(getActivity(), "Billing unavailable on device");
        }
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
        // Nothing is done with the token beyond logging it.
        Log.d(App.TAG, "Consumed purchase: " + purchaseToken);
    }

}
