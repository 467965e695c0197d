// Stands in for the ad library's com.nlbn.ads.util.OnDismissListener (not served by the registry):
// told when NativeFullscreenDialog is closed.
package com.nlbn.ads.util;

public interface OnDismissListener {
    void a();
}
