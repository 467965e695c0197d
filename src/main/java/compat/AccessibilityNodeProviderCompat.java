/*
 * Serves as a base accessibility node provider whose default methods report no node, no focus and
 * no handled action, for subclasses to override. The no-argument constructor builds the matching
 * platform-level provider object for the running SDK and hands it this instance. The other
 * constructor stores a caller-supplied provider as is.
 */
package compat;

import android.os.Build;
import android.os.Bundle;

public class AccessibilityNodeProviderCompat {
    public final Object provider;

    public AccessibilityNodeProviderCompat() {
        // API 26 and above get the Api26 variant; older levels get the Api19 one.
        this.provider = Build.VERSION.SDK_INT >= 26 ? new AccessibilityNodeProviderApi26(this) : new AccessibilityNodeProviderApi19(this);
    }

    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int i) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(int i) {
        return null;
    }

    public boolean performAction(int i, int i2, Bundle bundle) {
        return false;
    }

    public AccessibilityNodeProviderCompat(Object obj) {
        this.provider = obj;
    }
}
