// Stands in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdView (the ad SDK is
// not served by the registry): a FrameLayout, since the app's layouts use it as their root.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
