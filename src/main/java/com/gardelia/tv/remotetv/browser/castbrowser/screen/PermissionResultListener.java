/*
 * Receives activity results for PermissionActivity and casts the untyped result according to the
 * index. Index 0 expects an ActivityResult, and any other index expects a Map.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import java.util.Map;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PermissionResultListener implements ActivityResultCallback {
    public final int index;
    public final PermissionActivity activity;

    public PermissionResultListener(PermissionActivity permissionActivity, int i) {
        index = i;
        activity = permissionActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (index) {
            case 0:
                PermissionActivity.onManageFilesAccessResult(activity, (ActivityResult) obj);
                return;
            default:
                // A launcher that delivers something other than a Map under this index throws
                // ClassCastException before the handler runs.
                PermissionActivity.onPermissionsResult(activity, (Map) obj);
        }
    }
}
