/*
 * Routes a view click to one of five static AudioActivity handlers, chosen by the index fixed at
 * construction, so one class can serve several buttons on that screen.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class AudioClickListener implements View.OnClickListener {
    public final int index;
    public final AudioActivity activity;

    public AudioClickListener(AudioActivity audioActivity, int i) {
        index = i;
        activity = audioActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                AudioActivity.showDirectoryPopup(activity, view);
                return;
            case 1:
                AudioActivity.showSampleToast(activity, view);
                return;
            case 2:
                AudioActivity.onBackClicked(activity, view);
                return;
            case 3:
                AudioActivity.clearSearchText(activity, view);
                return;
            default:
                // Reached by index 4 and by any other value not matched above, negatives included.
                AudioActivity.connectDeviceClicked(activity, view);
        }
    }
}
