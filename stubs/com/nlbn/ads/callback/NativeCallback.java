// Stands in for the ad library's com.nlbn.ads.callback.NativeCallback (the library is not served by
// the registry): what a native ad load reports; the app overrides what it needs.
package com.nlbn.ads.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeCallback {
    public void onNativeAdLoaded(NativeAd nativeAd) {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdClick() {
    }

    public void onAdImpression() {
    }
}
