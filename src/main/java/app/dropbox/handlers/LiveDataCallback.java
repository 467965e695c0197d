/*
 * A LiveData Observer that forwards each changed value to a stored one-argument function. The kind
 * number lets one class stand in for many observer lambdas across the Dropbox, Google Drive,
 * OneDrive and image-picker screens. In every case the value reaches the function unchanged.
 */
package app.dropbox.handlers;

import androidx.lifecycle.Observer;

import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity;
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity;
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity;
import com.weldator.baseproject.photopicker.PickImageActivity;

import functional.OneArgFunction;

public final class LiveDataCallback implements Observer {
    /**
     * Values 0–4 are used with DropboxActivity, 5–9 with GoogleDriverActivity, 10–14 with
     * OneDriveActivity, and 15 and above with PickImageActivity. This follows the static member
     * each branch reads.
     */
    public final int kind;
    public final OneArgFunction action;

    public LiveDataCallback(int kind, OneArgFunction action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onChanged(Object t) {
        // Every branch ends in action.invoke(t) with the same argument, so adding a new kind only
        // needs a branch if it must differ from the default.
        switch (kind) {
            case 0 -> {
                OneArgFunction f = action;
                // The local copy of the companion is never used afterwards and has no part in what
                // is passed to the function.
                DropboxActivity.Companion c = DropboxActivity.Companion;
                f.invoke(t);
            }
            case 1 -> {
                OneArgFunction f = action;
                DropboxActivity.Companion c = DropboxActivity.Companion;
                f.invoke(t);
            }
            case 2 -> {
                OneArgFunction f = action;
                DropboxActivity.Companion c = DropboxActivity.Companion;
                f.invoke(t);
            }
            case 3 -> {
                OneArgFunction f = action;
                DropboxActivity.Companion c = DropboxActivity.Companion;
                f.invoke(t);
            }
            case 4 -> {
                OneArgFunction f = action;
                DropboxActivity.Companion c = DropboxActivity.Companion;
                f.invoke(t);
            }
            case 5 -> {
                OneArgFunction f = action;
                GoogleDriverActivity.Companion c = GoogleDriverActivity.Companion;
                f.invoke(t);
            }
            case 6 -> {
                OneArgFunction f = action;
                GoogleDriverActivity.Companion c = GoogleDriverActivity.Companion;
                f.invoke(t);
            }
            case 7 -> {
                OneArgFunction f = action;
                GoogleDriverActivity.Companion c = GoogleDriverActivity.Companion;
                f.invoke(t);
            }
            case 8 -> {
                OneArgFunction f = action;
                GoogleDriverActivity.Companion c = GoogleDriverActivity.Companion;
                f.invoke(t);
            }
            case 9 -> {
                OneArgFunction f = action;
                GoogleDriverActivity.Companion c = GoogleDriverActivity.Companion;
                f.invoke(t);
            }
            // OneDriveActivity.requestCode is read into a local but not used, so it does not
            // affect the call.
            case 10 -> {
                OneArgFunction f = action;
                int requestCode = OneDriveActivity.requestCode;
                f.invoke(t);
            }
            case 11 -> {
                OneArgFunction f = action;
                int requestCode = OneDriveActivity.requestCode;
                f.invoke(t);
            }
            case 12 -> {
                OneArgFunction f = action;
                int requestCode = OneDriveActivity.requestCode;
                f.invoke(t);
            }
            case 13 -> {
                OneArgFunction f = action;
                int requestCode = OneDriveActivity.requestCode;
                f.invoke(t);
            }
            case 14 -> {
                OneArgFunction f = action;
                int requestCode = OneDriveActivity.requestCode;
                f.invoke(t);
            }
            // Kinds 15 to 18 and the default branch all take this same path.
            case 15 -> {
                OneArgFunction f = action;
                int requestCode = PickImageActivity.requestCode;
                f.invoke(t);
            }
            case 16 -> {
                OneArgFunction f = action;
                int requestCode = PickImageActivity.requestCode;
                f.invoke(t);
            }
            case 17 -> {
                OneArgFunction f = action;
                int requestCode = PickImageActivity.requestCode;
                f.invoke(t);
            }
            case 18 -> {
                OneArgFunction f = action;
                int requestCode = PickImageActivity.requestCode;
                f.invoke(t);
            }
            default -> {
                OneArgFunction f = action;
                int requestCode = PickImageActivity.requestCode;
                f.invoke(t);
            }
        }
    }
}
