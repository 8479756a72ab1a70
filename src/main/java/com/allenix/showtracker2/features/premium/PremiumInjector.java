/*
 * Assigns the billing error handler that PremiumActivity reports failures to.
 */
package com.allenix.showtracker2.features.premium;

import utils.BillingErrorHandler;

public abstract class PremiumInjector {
  public static void injectErrorHelper(PremiumActivity instance, BillingErrorHandler errorHelper) {
    instance.errorHelper = errorHelper;
  }
}
