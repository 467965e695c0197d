/*
 * Binds one MainActivity view click to one of eighteen static handlers on MainActivity, selected
 * by the id passed to the constructor. Each view can get its own instance, so many buttons share
 * this one class while the activity decides what each click does. Both fields are final, so an
 * instance's action cannot change after it is attached.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

import android.view.View;

public final class MainActivityClickListener implements View.OnClickListener {

    /**
     * Meaningful ids run from 0 to 17, and the value is read only when a click arrives.
     */
    public final int actionId;

    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids map one to one onto onClickActionN, so id 5 calls onClickAction5.
        switch (this.actionId) {
            case 0:
                MainActivity.onClickAction0(this.activity, view);
                return;
            case 1:
                MainActivity.onClickAction1(this.activity, view);
                return;
            case 2:
                MainActivity.onClickAction2(this.activity, view);
                return;
            case 3:
                MainActivity.onClickAction3(this.activity, view);
                return;
            case 4:
                MainActivity.onClickAction4(this.activity, view);
                return;
            case 5:
                MainActivity.onClickAction5(this.activity, view);
                return;
            case 6:
                MainActivity.onClickAction6(this.activity, view);
                return;
            case 7:
                MainActivity.onClickAction7(this.activity, view);
                return;
            case 8:
                MainActivity.onClickAction8(this.activity, view);
                return;
            case 9:
                MainActivity.onClickAction9(this.activity, view);
                return;
            case 10:
                MainActivity.onClickAction10(this.activity, view);
                return;
            case 11:
                MainActivity.onClickAction11(this.activity, view);
                return;
            case 12:
                MainActivity.onClickAction12(this.activity, view);
                return;
            case 13:
                MainActivity.onClickAction13(this.activity, view);
                return;
            case 14:
                MainActivity.onClickAction14(this.activity, view);
                return;
            case 15:
                MainActivity.onClickAction15(this.activity, view);
                return;
            case 16:
                MainActivity.onClickAction16(this.activity, view);
                return;
            // Id 17 and every id outside 0 to 16, such as 18 or -1, call onClickAction17, so an
            // out-of-range id does not throw here but runs the last handler.
            default:
                MainActivity.onClickAction17(this.activity, view);
                return;
        }
    }
}
