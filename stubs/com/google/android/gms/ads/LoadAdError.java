// Stands in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (the ad SDK is not served
// by the registry); the app's callbacks only receive it.
package com.google.android.gms.ads;

public class LoadAdError {
}
