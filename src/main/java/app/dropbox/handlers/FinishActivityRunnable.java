/*
 * A Runnable that finishes the given DropboxActivity when run, so it can be posted to a handler or
 * executor.
 */
package app.dropbox.handlers;

import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity;

public final class FinishActivityRunnable implements Runnable {

    public final DropboxActivity activity;
    public final int kind;

    public FinishActivityRunnable(DropboxActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        final DropboxActivity c = this.activity;
        // Both branches call finish, so the kind does not change the outcome.
        switch (kind) {
            case 0 -> {
                DropboxActivity.Companion companion = DropboxActivity.Companion;
                c.finish();
            }
            default -> {
                DropboxActivity.Companion companion = DropboxActivity.Companion;
                c.finish();
            }
        }
    }
}
