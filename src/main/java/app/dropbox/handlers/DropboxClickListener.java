/*
 * Turns a click on the Dropbox screen into one of two actions, picked by the kind given at
 * construction. Kind 0 opens the local file manager to choose files for upload; any other kind
 * acts as the back button.
 */
package app.dropbox.handlers;

import android.content.Intent;
import android.view.View;

import com.cloud.filecloudmanager.activity.fileManager.FileManagerActivity;
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity;

public final class DropboxClickListener implements View.OnClickListener {

    public final DropboxActivity activity;
    public final int kind;

    public DropboxClickListener(DropboxActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final DropboxActivity c = this.activity;
        switch (kind) {
            // Starts FileManagerActivity with action "multi choose" for a result. The answer comes
            // back to DropboxActivity under request code 123, so its result handler must check
            // that same code.
            case 0 -> {
                DropboxActivity.Companion companion = DropboxActivity.Companion;
                Intent browseIntent = new Intent(c, FileManagerActivity.class);
                browseIntent.setAction("multi choose");
                c.startActivityForResult(browseIntent, 123);
            }
            default -> {
                DropboxActivity.Companion companion = DropboxActivity.Companion;
                c.onBackPressed();
            }
        }
    }
}
