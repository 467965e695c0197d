/*
 * Presents three PlayMediaActivity steps as no-argument callbacks. Index 0 reads the cast-web
 * flag, index 1 runs dismissDownloadingDirect and any other value runs dismissDownloading of
 * PlayMediaActivity$initData$1$2, each returning its result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import functional.NoArgCallback;

public final class PlayMediaProvider implements NoArgCallback {
    public final int index;
    public final PlayMediaActivity activity;

    public PlayMediaProvider(PlayMediaActivity mediaActivity, int i) {
        index = i;
        activity = mediaActivity;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return PlayMediaActivity.getCastWebFlag(activity);
            case 1:
                return PlayMediaActivity$initData$1$2.dismissDownloadingDirect(activity);
            default:
                return PlayMediaActivity$initData$1$2.dismissDownloading(activity);
        }
    }
}
