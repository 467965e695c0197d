/*
 * Passes one callback value to VideosActivity and returns the handler's result. Ids 0 and 1 expect
 * a List, and any other id expects a MediaControl.PlayStateStatus.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.connectsdk.service.capability.MediaControl;

import java.util.List;

public final class VideosResultCallback implements B8.l_2 {

    public final int actionId;

    public final VideosActivity activity;

    public VideosResultCallback(VideosActivity videosActivity, int i) {
        this.actionId = i;
        this.activity = videosActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.actionId;
        switch (i) {
            case 0:
                return VideosActivity.onListResult0(this.activity, (List) obj);
            case 1:
                return VideosActivity.onListResult1(this.activity, (List) obj);
            // Id 2 and all ids besides 0 and 1 land here, so a List passed under such an id fails
            // the cast with ClassCastException.
            default:
                return VideosActivity.onPlayStateChanged(this.activity, (MediaControl.PlayStateStatus) obj);
        }
    }
}
