/*
 * Wraps one of five static MainActivity tasks as a Runnable, chosen by the id given at
 * construction, so the task can be handed to anything that accepts a Runnable.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

public final class MainTaskRunnable implements Runnable {

    public final int actionId;

    public final MainActivity activity;

    public MainTaskRunnable(MainActivity mainActivity, int i) {
        this.actionId = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                MainActivity.runTask0(this.activity);
                return;
            case 1:
                MainActivity.runTask1(this.activity);
                return;
            case 2:
                MainActivity.runTask2(this.activity);
                return;
            case 3:
                MainActivity.runTask3(this.activity);
                return;
            // Id 4 and any id outside 0 to 3 run runTask4.
            default:
                MainActivity.runTask4(this.activity);
                return;
        }
    }
}
