/*
 * Delivers activity results, cast to Map, to one of two WellcomeActivity permission handlers:
 * index 0 to the general one and any other index to the image/video one. A result of any other
 * type throws ClassCastException.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import java.util.Map;

import androidx.activity.result.ActivityResultCallback;

public final class WellcomeResultListener implements ActivityResultCallback {
    public final int index;
    public final WellcomeActivity activity;

    public WellcomeResultListener(WellcomeActivity wellcomeActivity, int i) {
        index = i;
        activity = wellcomeActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (index) {
            case 0:
                WellcomeActivity.onPermissionResult(activity, (Map) obj);
                return;
            default:
                WellcomeActivity.onImageVideoPermissionResult(activity, (Map) obj);
        }
    }
}
