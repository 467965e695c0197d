/*
 * Handles clicks on the Drive screen. Mode 0 closes the screen the way the back key does. Any
 * other mode opens the file manager with the "multi choose" action, and its result comes back to
 * the activity under request code 123.
 */
package app.drive;

import android.content.Intent;
import android.view.View;

import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity;

public final class GoogleDriveClickListener implements View.OnClickListener {

    public final GoogleDriverActivity activity;
    public final int mode;

    public GoogleDriveClickListener(GoogleDriverActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GoogleDriverActivity activity = this.activity;

        // Only 0 gets its own case, so every other value, not just 1, opens the file manager.
        switch(mode) {
            case 0: {
                Companion Companion = GoogleDriverActivity.Companion;
                activity.onBackPressed();
                break;
            }
            default: {
                Companion Companion = GoogleDriverActivity.Companion;
                Intent intent = new Intent(activity,
                        FileManagerActivity.class);
                intent.setAction("multi choose");
                activity.startActivityForResult(intent, 123);
            }
        }

    }
}
