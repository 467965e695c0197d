/*
 * A function object that applies an observed value to the OneDrive screen, with type choosing what
 * it drives. Type 0 shows or dismisses the loading dialog. Type 1 replaces the adapter contents
 * and toggles the empty view. Type 3 shows the paste item only while something is selected. Type 2
 * and any other type toggle the progress bar.
 */
package onedrive

import android.view.View
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import drive.item.DriveItem

class OneDriveStateListener(val activity: OneDriveActivity, val type: Int) :
    (Any?) -> Unit {
    override fun invoke(state: Any?) {
        when (type) {
            0 -> {
                if (state as Boolean) {
                    activity.loadingDialog!!.show()
                } else {
                    // Any exception from dismissing the dialog is swallowed, so a failed dismiss
                    // does not end the screen.
                    try {
                        activity.loadingDialog!!.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
            1 -> {
                activity.oneDriveAdapter.clear()
                activity.oneDriveAdapter.addAll(state as MutableList<DriveItem>)
                // The empty view is checked after addAll, so a null-free empty list shows it and
                // any item hides it.
                activity.binding.emptyView.visibility = if (activity.oneDriveAdapter.itemCount == 0) View.VISIBLE else View.GONE
            }
            2 -> {
                // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
                activity.binding.progress.visibility = if (state as Boolean) View.VISIBLE else View.INVISIBLE
            }
            3 -> {
                activity.pasteMenuItem?.isVisible = (state as DriveItem?) != null
            }
            else -> {
                activity.binding.progress.visibility = if (state as Boolean) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
