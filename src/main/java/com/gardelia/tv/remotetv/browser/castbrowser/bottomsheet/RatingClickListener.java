/*
 * Click listener bound to a RatingBottomSheet. It forwards each click and its view to the close,
 * rate or not-really handler, chosen by the action code.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.bottomsheet;

import android.view.View;

public final class RatingClickListener implements View.OnClickListener {

    // Selects which RatingBottomSheet click handler runs.
    public final int action;

    public final RatingBottomSheet sheet;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                RatingBottomSheet.onCloseClick(this.sheet, view);
                return;
            case 1:
                RatingBottomSheet.onRateClick(this.sheet, view);
                return;
            // Action 2 and any value outside 0 and 1 run the not-really handler.
            default:
                RatingBottomSheet.onNotReallyClick(this.sheet, view);
                return;
        }
    }

    public RatingClickListener(RatingBottomSheet ratingBottomSheet, int i) {
        this.action = i;
        this.sheet = ratingBottomSheet;
    }
}
