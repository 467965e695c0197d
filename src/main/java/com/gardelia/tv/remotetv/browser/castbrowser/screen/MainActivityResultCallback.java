/*
 * Delivers an activity result to MainActivity, picking the handler by the id fixed at
 * construction. Ids 0 and 1 expect the result object to be a Map, and any other id expects an
 * ActivityResult; a mismatched type raises ClassCastException at the cast.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

public final class MainActivityResultCallback implements ActivityResultCallback {

    public final int actionId;

    public final MainActivity activity;

    public MainActivityResultCallback(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.actionId) {
            case 0:
                MainActivity.onPermissionsResult0(this.activity, (Map) obj);
                return;
            case 1:
                MainActivity.onPermissionsResult1(this.activity, (Map) obj);
                return;
            // Reached by id 2 and by any id other than 0 and 1.
            default:
                MainActivity.onActivityResultReceived(this.activity, (ActivityResult) obj);
                return;
        }
    }
}
