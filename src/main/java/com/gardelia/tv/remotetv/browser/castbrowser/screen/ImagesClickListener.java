/*
 * Serves several buttons of the images screen with one class. The mode stored in each instance
 * decides which static ImagesActivity click handler gets the activity and the clicked view.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class ImagesClickListener implements View.OnClickListener {
    public final int mode;
    public final ImagesActivity activity;

    public ImagesClickListener(ImagesActivity imagesActivity, int i) {
        this.mode = i;
        this.activity = imagesActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 to 3 are matched exactly; 4 and anything else fall through to the fifth handler.
        switch (this.mode) {
            case 0:
                ImagesActivity.onFirstButtonClick(this.activity, view);
                return;
            case 1:
                ImagesActivity.onSecondButtonClick(this.activity, view);
                return;
            case 2:
                ImagesActivity.onThirdButtonClick(this.activity, view);
                return;
            case 3:
                ImagesActivity.onFourthButtonClick(this.activity, view);
                return;
            default:
                ImagesActivity.onFifthButtonClick(this.activity, view);
                return;
        }
    }
}
