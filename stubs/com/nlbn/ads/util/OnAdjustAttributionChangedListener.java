// Stands in for the ad library's com.nlbn.ads.util.OnAdjustAttributionChangedListener (not served by
// the registry): told the install's attribution when Adjust learns it.
package com.nlbn.ads.util;

import com.adjust.sdk.AdjustAttribution;

public interface OnAdjustAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
