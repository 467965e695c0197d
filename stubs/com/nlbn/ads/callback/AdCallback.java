// Stands in for the ad library's com.nlbn.ads.callback.AdCallback (the library is not served by the
// registry): what an interstitial or splash load reports; the app overrides what it needs.
package com.nlbn.ads.callback;

import com.google.android.gms.ads.LoadAdError;

public class AdCallback {
    public void onNextAction() {
    }

    public void onAdClosed() {
    }

    public void onAdClosedByUser() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
