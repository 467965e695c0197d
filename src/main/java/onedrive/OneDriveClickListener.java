/*
 * Handles a click for OneDriveActivity in one of two ways, set by eventType. Type 0 opens
 * FileManagerActivity to choose files, and any other value acts like the back button.
 */
package onedrive;

import android.content.Intent;
import android.view.View;

import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;

public final class OneDriveClickListener implements View.OnClickListener {
    public final int eventType;
    public final OneDriveActivity activity;

    public OneDriveClickListener(OneDriveActivity oneDriveActivity, int i) {
        this.eventType = i;
        this.activity = oneDriveActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.eventType != 0) {
            int i = OneDriveActivity.DEFAULT_INDEX;
            this.activity.onBackPressed();
            return;
        }
        OneDriveActivity oneDriveActivity = this.activity;
        int i = OneDriveActivity.DEFAULT_INDEX;
        // The action string "multi choose" is set on the intent, and startActivityForResult
        // delivers the result back to OneDriveActivity with request code 123.
        Intent intent = new Intent(oneDriveActivity, FileManagerActivity.class);
        intent.setAction("multi choose");
        oneDriveActivity.startActivityForResult(intent, 123);
    }
}
