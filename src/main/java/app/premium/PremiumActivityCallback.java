/*
 * Callback whose single method receives a PremiumActivity instance.
 */
package app.premium;

import com.allenix.showtracker2.features.premium.PremiumActivity;

public interface PremiumActivityCallback {
    void onPremiumActivity(PremiumActivity activity);
}
