package holders

import action.ActionCallback
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.dropbox.core.v2.files.FileMetadata

/**
 * The Dropbox screen's answer to "Download this file to open it?" (kind 4): yes downloads the file
 * tapped to the app's folder.
 */
class Holder(@JvmField val activity: DropboxActivity, @JvmField val kind: Int, @JvmField val file: FileMetadata,
             @JvmField val flag: Boolean) : ActionCallback {
    override fun onAction() {
        activity.viewModel.download(file)
    }
}
