package action

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import drive.item.DriveItem

/**
 * The OneDrive screen's answer to "Download this file to open it?" (kind 7): yes downloads the file
 * tapped to the app's folder.
 */
class FileDialogAction(@JvmField val activity: OneDriveActivity, @JvmField val kind: Int, @JvmField val item: DriveItem,
                       @JvmField val flag: Boolean) : ActionCallback {
    override fun onAction() {
        activity.viewModel.download(item)
    }
}
