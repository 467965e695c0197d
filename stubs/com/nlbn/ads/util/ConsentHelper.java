// Stands in for the ad library's com.nlbn.ads.util.ConsentHelper (Google's consent SDK behind it; not
// served by the registry): no consent form is needed, so ads may be requested and the consent flow
// calls back at once.
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

public class ConsentHelper {
    private static ConsentHelper instance;

    public static synchronized ConsentHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentHelper();
        }
        return instance;
    }

    public boolean canRequestAds() {
        return true;
    }

    public boolean canLoadAndShowAds() {
        return true;
    }

    public void reset() {
    }

    public void obtainConsentAndShow(Activity activity, Runnable onDone) {
        onDone.run();
    }
}
