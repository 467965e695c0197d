// Stands in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (the ad
// SDK is not served by the registry); the app only declares a field of this type.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
