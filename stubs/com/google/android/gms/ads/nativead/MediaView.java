// Stands in for Google Mobile Ads' com.google.android.gms.ads.nativead.MediaView (the ad SDK is not
// served by the registry): a FrameLayout that the app's native ad layouts hold.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
