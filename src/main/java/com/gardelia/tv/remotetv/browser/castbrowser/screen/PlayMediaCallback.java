/*
 * Turns five PlayMediaActivity methods into one-argument functions selected by index. Each branch
 * casts the untyped argument to the type its method needs (MediaModel, Boolean or PlayStateStatus)
 * and returns the method's result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.MediaModel;
import com.connectsdk.service.capability.MediaControl;

import functional.OneArgFunction;

public final class PlayMediaCallback implements OneArgFunction {
    public final int index;
    public final PlayMediaActivity activity;

    public PlayMediaCallback(PlayMediaActivity mediaActivity, int i) {
        index = i;
        activity = mediaActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                return PlayMediaActivity.logAndPostMedia(activity, (MediaModel) obj);
            case 1:
                return PlayMediaActivity.showMediaInfo(activity, (MediaModel) obj);
            case 2:
                return PlayMediaActivity.updateCastingIcon(activity, (Boolean) obj);
            case 3:
                // Callers that report play state must pass a MediaControl.PlayStateStatus here,
                // and the other branches would throw ClassCastException on it.
                return PlayMediaActivity.updatePlayState(activity, (MediaControl.PlayStateStatus) obj);
            default:
                return PlayMediaActivity.postMediaPlaying(activity, (MediaModel) obj);
        }
    }
}
