/*
 * Hands a list received through a one-argument callback to AudioActivity and returns whatever the
 * chosen static handler returns.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import java.util.List;

import functional.OneArgFunction;

public final class AudioListCallback implements OneArgFunction {
    public final int mode;
    public final AudioActivity activity;

    public AudioListCallback(AudioActivity audioActivity, int i) {
        this.mode = i;
        this.activity = audioActivity;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        // Mode 0 goes to the loaded handler. Every other value, including negatives, goes to the
        // refreshed handler. An argument that is not a List throws ClassCastException at the cast.
        switch (this.mode) {
            case 0:
                return AudioActivity.onAudiosLoaded(this.activity, (List) obj);
            default:
                return AudioActivity.onAudiosRefreshed(this.activity, (List) obj);
        }
    }
}
