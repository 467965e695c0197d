package ui

import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.gardelia.tv.remotetv.browser.castbrowser.R
import model.ErrorListener
import remote.OneDriveCallback

/**
 * The OneDrive screen's answer to a rename (kind 6): the server's message on a failure, "Renamed"
 * once it succeeded (the OneDrive cases of the merged discovery.ValueHolder, moved here).
 */
class ActivityListener(@JvmField val target: Any?, @JvmField val kind: Int) : OneDriveCallback, ErrorListener {

    override fun onError(message: String) {
        (target as OneDriveActivity).toast(message)
    }

    override fun onResult(code: Int) {
        val activity = target as OneDriveActivity
        activity.toast(activity.getString(R.string.rename_success))
    }
}
