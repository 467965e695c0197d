/*
 * Applies one kind of UI update per instance, chosen by actionType. A non-null value shows the
 * paste menu, a Boolean shows or hides the loading dialog or the loading view, and any other type
 * replaces the listing with the given list. It always returns EmptyResult.INSTANCE.
 */
package app.dropbox.handlers

import android.view.View
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import common.EmptyResult
import functional.OneArgFunction
import java.util.ArrayList

class DropboxMenuCallback(@JvmField val dropboxActivity : com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity, @JvmField val actionType: Int): OneArgFunction {
  override fun invoke(value: Any?): Any {
    with(dropboxActivity) {

      when (actionType) {
        0 -> {
          if (value != null) {
            menuPaste.isVisible = true
          } else {
            menuPaste.isVisible = false
          }
        }
        1 -> {
          if (value as Boolean) {
            loadingDialog!!.show()
          } else {
            // Any exception from dismiss is ignored, so hiding the dialog never propagates an
            // error.
            try {
              loadingDialog!!.dismiss()
            } catch (ex: Exception) {
            }
          }
        }
        2 -> {
          binding.loadingView.visibility = if (value as Boolean) View.VISIBLE else View.INVISIBLE
        }
        3 -> {
          binding.loadingView.visibility = if (value as Boolean) View.VISIBLE else View.INVISIBLE
        }
        else -> {
          // The list is copied before the adapter is cleared, so passing the adapter's own list
          // does not empty it before addAll.
          val fileList = ArrayList<Any>((value as List<Any>))
          filderAdapter.clear()
          filderAdapter.addAll(fileList)
          binding.emptyView.visibility = if (filderAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
      }
    }
    return EmptyResult.INSTANCE
  }

}
