/*
 * Applies view-model values to the Drive screen's views, one observer per value. The kind decides
 * how the value is cast and shown: loading indicator, paste menu, blocking dialog or file list.
 */
package app.drive

import android.view.View
import databinding.ActivityBinding
import app.drive.model.DriveFile
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import functional.OneArgFunction

// Applies view-model updates to the Drive screen; [kind] selects which value is observed.
class DriveStateObserver(
    val activity: GoogleDriverActivity, val kind: Int
) : OneArgFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            // Kinds 0 and 1 both drive the same loadingView, and INVISIBLE keeps its layout space.
            0 -> {
                (activity.binding as ActivityBinding).loadingView.visibility = (if (value as Boolean) View.VISIBLE else View.INVISIBLE)
            }
            1 -> {
                (activity.binding as ActivityBinding).loadingView.visibility = (if (value as Boolean) View.VISIBLE else View.INVISIBLE)
            }
            2 -> {
                // Paste is offered only while a non-null item is held.
                if (value as DriveFile? != null) {
                    activity.menuPaste.isVisible = true
                } else {
                    activity.menuPaste.isVisible = false
                }
            }
            3 -> {
                if (value as Boolean) {
                    // loadingDialog must already exist, and any exception from dismiss is
                    // swallowed.
                    activity.loadingDialog!!.show()
                } else {
                    try {
                        activity.loadingDialog!!.dismiss()
                    } catch (e: Exception) {
                    }
                }
            }
            else -> {
                // The list is replaced wholesale, and the empty view shows only when the adapter
                // ends up with zero items.
                val files = value as List<DriveFile>
                activity.driveAdapter.clear()
                activity.driveAdapter.addAll(files)
                (activity.binding as ActivityBinding).emptyView.visibility = (if (activity.driveAdapter.itemCount != 0) View.GONE else View.VISIBLE)
            }
        }
        // Unit meets the Any return type of OneArgFunction, and no value is returned to the
        // caller.
        return Unit
    }

}
