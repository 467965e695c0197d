// Stands in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd (the ad SDK is not
// served by the registry). No ad is ever loaded, so no instance is ever made.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
