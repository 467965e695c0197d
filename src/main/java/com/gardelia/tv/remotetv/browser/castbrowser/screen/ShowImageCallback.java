/*
 * Passes callback values to ShowImageActivity and returns the handler's result. Mode 0 treats the
 * argument as a List for the loaded handler; any other mode treats it as one ImageModel for the
 * selected handler.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import com.gardelia.tv.remotetv.browser.castbrowser.model.ImageModel;

import functional.OneArgFunction;

import java.util.List;

public final class ShowImageCallback implements OneArgFunction {
    public final int mode;
    public final ShowImageActivity activity;

    public ShowImageCallback(ShowImageActivity showImageActivity, int i) {
        this.mode = i;
        this.activity = showImageActivity;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ShowImageActivity.onImagesLoaded(this.activity, (List) obj);
            default:
                return ShowImageActivity.onImageSelected(this.activity, (ImageModel) obj);
        }
    }
}
