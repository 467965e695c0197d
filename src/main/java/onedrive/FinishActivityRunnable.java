/*
 * A Runnable that finishes the OneDriveActivity it was built with.
 */
package onedrive;

import android.app.Activity;

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;

public final class FinishActivityRunnable implements Runnable {
    public final int eventType;
    public final OneDriveActivity activity;

    public FinishActivityRunnable(OneDriveActivity oneDriveActivity, int i) {
        this.eventType = i;
        this.activity = oneDriveActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        // eventType 0 and every other value both call finish(), so the type does not change the
        // outcome.
        switch (this.eventType) {
            case 0: {
                int i = OneDriveActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            }
            default: {
                int i = OneDriveActivity.DEFAULT_INDEX;
                activity.finish();
                return;
            }
        }
    }
}
