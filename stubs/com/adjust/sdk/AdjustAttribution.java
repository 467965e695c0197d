// Stands in for the Adjust SDK's com.adjust.sdk.AdjustAttribution (not served by the registry): the
// attribution that OnAdjustAttributionChangedListener receives; the app reads its network.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
}
