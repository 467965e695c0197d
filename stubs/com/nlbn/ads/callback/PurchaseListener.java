// Stands in for the ad library's com.nlbn.ads.callback.PurchaseListener (the library is not served by
// the registry): how a purchase or subscription ends.
package com.nlbn.ads.callback;

public interface PurchaseListener {
    void onProductPurchased(String orderId, String purchaseInfo);

    void displayErrorMessage(String message);

    void onUserCancelBilling();
}
