/*
 * Wraps two dialog-dismissing steps of PlayAudioActivity$initData$1$1 as no-argument callbacks.
 * Index 0 runs the on-start variant, any other index runs the on-success variant, and the returned
 * value is passed back.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import functional.NoArgCallback;

public final class PlayAudioInitProvider implements NoArgCallback {
    public final int index;
    public final PlayAudioActivity activity;

    public PlayAudioInitProvider(PlayAudioActivity audioActivity, int i) {
        index = i;
        activity = audioActivity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return PlayAudioActivity$initData$1$1.dismissDialogOnStart(activity);
            default:
                return PlayAudioActivity$initData$1$1.dismissDialogOnSuccess(activity);
        }
    }
}
