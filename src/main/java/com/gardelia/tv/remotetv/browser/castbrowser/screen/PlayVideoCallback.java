/*
 * Delivers observed values to the video player screen. The mode chooses one of five
 * PlayVideoActivity handlers and decides whether the argument is read as a VideoModel, a Boolean
 * or a Connect SDK MediaControl.PlayStateStatus.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.VideoModel;
import com.connectsdk.service.capability.MediaControl;

import functional.OneArgFunction;

public final class PlayVideoCallback implements OneArgFunction {
    public final int mode;
    public final PlayVideoActivity activity;

    public PlayVideoCallback(PlayVideoActivity playVideoActivity, int i) {
        this.mode = i;
        this.activity = playVideoActivity;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The video-typed handlers take the model first and the activity second, the
                // reverse of modes 2 and 3, so keep that order when adding cases.
                return PlayVideoActivity.onBindVideoReady((VideoModel) obj, this.activity);
            case 1:
                return PlayVideoActivity.onVideoChanged((VideoModel) obj, this.activity);
            case 2:
                return PlayVideoActivity.onObservedFlagChanged(this.activity, (Boolean) obj);
            case 3:
                return PlayVideoActivity.onPlayStateChanged(this.activity, (MediaControl.PlayStateStatus) obj);
            default:
                return PlayVideoActivity.onBindVideoDone((VideoModel) obj, this.activity);
        }
    }
}
