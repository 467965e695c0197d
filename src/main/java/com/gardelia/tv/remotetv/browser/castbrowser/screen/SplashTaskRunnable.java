/*
 * Wraps one of seven splash-screen tasks as a Runnable, chosen by the id given at construction.
 * Ids 0 to 5 call SplashActivity's own static tasks, and the default goes to a separate class that
 * receives the same activity.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.screen;

public final class SplashTaskRunnable implements Runnable {

    public final int actionId;

    public final SplashActivity activity;

    public SplashTaskRunnable(SplashActivity splashActivity, int i) {
        this.actionId = i;
        this.activity = splashActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionId) {
            case 0:
                SplashActivity.runTask0(this.activity);
                return;
            case 1:
                SplashActivity.runTask1(this.activity);
                return;
            case 2:
                SplashActivity.runTask2(this.activity);
                return;
            case 3:
                SplashActivity.runTask3(this.activity);
                return;
            case 4:
                SplashActivity.runTask4(this.activity);
                return;
            case 5:
                SplashActivity.runTask5(this.activity);
                return;
            // Id 6 and any id outside 0 to 5 run SplashActivity$initData$1$1.runTask rather than a
            // SplashActivity method.
            default:
                SplashActivity$initData$1$1.runTask(this.activity);
                return;
        }
    }
}
