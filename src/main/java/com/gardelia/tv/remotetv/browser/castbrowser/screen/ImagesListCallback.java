/*
 * Passes a list from a one-argument callback into ImagesActivity. It picks the loaded handler for
 * mode 0 and the refreshed handler for every other mode, then returns that handler's result
 * unchanged.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import functional.OneArgFunction;

import java.util.List;

public final class ImagesListCallback implements OneArgFunction {
    public final int mode;
    public final ImagesActivity activity;

    public ImagesListCallback(ImagesActivity imagesActivity, int i) {
        this.mode = i;
        this.activity = imagesActivity;
    }

    @Override // functional.OneArgFunction
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ImagesActivity.onImagesLoaded(this.activity, (List) obj);
            default:
                return ImagesActivity.onImagesRefreshed(this.activity, (List) obj);
        }
    }
}
