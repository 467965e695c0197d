// Stands in for Connect SDK's com.connectsdk.core.Util (the TV-casting library, not served by the
// registry): runs code on the Android main thread, where every listener of this library is called.
package com.connectsdk.core;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private Util() {
    }

    public static void runOnUI(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
