/*
 * Receives results from AndroidX activity result launchers for the splash screen. The mode tells
 * which kind of result this instance handles and therefore how the untyped result object is cast.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class SplashResultListener implements ActivityResultCallback {
    public final int mode;
    public final SplashActivity activity;

    public SplashResultListener(SplashActivity splashActivity, int i) {
        this.mode = i;
        this.activity = splashActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // Mode 0 expects a Boolean and mode 1 a Map, matching the results of AndroidX's single and
        // multiple permission contracts. Any other mode expects an ActivityResult; a wrong pairing
        // throws ClassCastException.
        switch (this.mode) {
            case 0:
                SplashActivity.onNotificationPermissionResult(this.activity, (Boolean) obj);
                return;
            case 1:
                SplashActivity.onMediaPermissionsResult(this.activity, (Map) obj);
                return;
            default:
                SplashActivity.onAllFilesAccessResult(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
