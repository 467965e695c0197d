// Stands in for the ad library's com.nlbn.ads.billing.AppPurchase (Google Play Billing behind it; not
// served by the registry): billing is never available, so nothing is ever purchased, prices are
// empty and every purchase or subscription ends in the listener's error. Only a test's own call to
// setPurchased makes it report a purchase.
package com.nlbn.ads.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.nlbn.ads.callback.PurchaseListener;

import java.util.List;

public class AppPurchase {
    private static AppPurchase instance;
    private PurchaseListener purchaseListener;
    private boolean purchased;

    public static synchronized AppPurchase getInstance() {
        if (instance == null) {
            instance = new AppPurchase();
        }
        return instance;
    }

    public void initBilling(Application application, List<String> inAppIds, List<String> subscriptionIds) {
        // No billing service to connect to.
    }

    public boolean isPurchased() {
        return purchased;
    }

    public boolean isPurchased(Context context) {
        return purchased;
    }

    /** For tests only. */
    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public String getFormattedPriceSub(String productId) {
        return "";
    }

    public String getFormattedPriceIAP(String productId) {
        return "";
    }

    public void setPurchaseListener(PurchaseListener listener) {
        purchaseListener = listener;
    }

    public void purchase(Activity activity, String productId) {
        unavailable();
    }

    public void subscribe(Activity activity, String productId) {
        unavailable();
    }

    private void unavailable() {
        if (purchaseListener != null) {
            purchaseListener.displayErrorMessage("Billing unavailable");
        }
    }
}
