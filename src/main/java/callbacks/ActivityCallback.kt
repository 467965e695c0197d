package callbacks

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.gardelia.tv.remotetv.browser.castbrowser.R
import model.FailureListener
import remote.OneDriveCallback

/** The OneDrive screen's answer to a delete (kind 9): "Deleted", or the server's message. */
class ActivityCallback(@JvmField val activity: OneDriveActivity, @JvmField val kind: Int) : OneDriveCallback, FailureListener {
    override fun onResult(code: Int) {
        activity.toast(activity.getString(R.string.delete_success))
    }

    override fun onError(message: String) {
        activity.toast(message)
    }
}
