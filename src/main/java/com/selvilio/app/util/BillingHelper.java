package com.selvilio.app.util;

import android.app.Activity;
import android.content.Context;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.billing.BillingClientImpl;

/**
 * The purchase of pre-travel-check credits from a screen. It hands on to the app's Play Billing
 * client (BillingClientImpl), which starts the Play purchase flow and alone records what was
 * bought; nothing here grants a purchase.
 */
public class BillingHelper {

    private final BillingClientImpl billingClient;
    private final Activity activity;
    private final IabUtil iabUtil = new IabUtil();

    private BillingHelper(Context context, Activity activity) {
        this.billingClient = ((TravellerBuddy) context.getApplicationContext()).getBillingClient();
        this.activity = activity;
    }

    /** A helper for purchases started from activity. */
    public static BillingHelper getInstance(Context context, Activity activity) {
        return new BillingHelper(context, activity);
    }

    public IabUtil getIabUtil() {
        return iabUtil;
    }

    /** The product id of the pre-travel-check credit pack, as the billing client has it. */
    public String getProductId() {
        return billingClient.getSkuTraveldoc10();
    }

    /** Opens the Play purchase screen for the product. */
    public void purchase(String productId) {
        billingClient.onPurchaseItem(activity, productId);
    }
}
