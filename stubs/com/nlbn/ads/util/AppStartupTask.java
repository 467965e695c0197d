// Stands in for the ad library's com.nlbn.ads.util.AppStartupTask (not served by the registry): the
// ad network's start-up work, of which there is none here.
package com.nlbn.ads.util;

import android.content.Context;

public class AppStartupTask implements Runnable {
    public AppStartupTask(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
