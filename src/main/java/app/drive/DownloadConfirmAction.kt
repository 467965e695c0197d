package app.drive

import action.ActionCallback
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.google.api.services.drive.model.File as DriveFile

/**
 * Downloads a Drive file once the user says yes to "Download this file to open it?" (kind 6 of the
 * merged app.telemetry.CompositeHandler's onAction, moved here): secondary is the screen, primary the file.
 */
class DownloadConfirmAction(@JvmField val secondary: Any?, @JvmField val primary: Any?) : ActionCallback {
    override fun onAction() {
        val activity = secondary as GoogleDriverActivity
        val fileDownload = activity.viewModel.pendingDownloads
        // The toast only notes that a download is already pending. The new download still
        // starts.
        if (!fileDownload.isEmpty()) {
            activity.toast(activity.getString(R.string.add_download_queue))
        }
        activity.viewModel.download(primary as DriveFile)
    }
}
