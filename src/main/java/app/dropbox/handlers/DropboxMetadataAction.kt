package app.dropbox.handlers

import android.text.TextUtils
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import events.EventListener
import clipboard.ClipboardMode
import com.dropbox.core.v2.files.Metadata as RemoteEntry
import files.FileExtensions

/**
 * actionType 0 handles an options-menu choice. Any other value handles the name typed in the
 * details dialog.
 */
class DropboxMetadataAction(@JvmField val activity: DropboxActivity, @JvmField val metadata: RemoteEntry, @JvmField val actionType: Int) :
  EventListener {

  override fun onEvent(result: Any?) {
    val file = metadata
    val dropboxActivity = activity
    when (actionType) {
      0 -> {
        // GETTING ACTION OPTION from options dropdown menu
        when(result as Int?) {
          2131362474 -> {
            dropboxActivity.showConfirm(dropboxActivity.getString(2131952304), DropboxDeleteAction(dropboxActivity, file))
          }
          2131362481 -> {
            dropboxActivity.viewModel.shareLink(file.pathLower)
          }
          2131362480 -> {
            dropboxActivity.showDetails(FileExtensions.getName(file.name), DropboxMetadataAction(dropboxActivity, file, 1))
          }
          // Copy and cut both put the entry on the clipboard and highlight it. Only clipboardMode
          // differs.
          2131362472 -> {
            with(dropboxActivity.viewModel) {
              clipboardItem.value = file
              clipboardMode = ClipboardMode.Copy
              dropboxActivity.filderAdapter.selectedItem = file
              dropboxActivity.filderAdapter.notifyDataSetChanged()
            }
          }
          2131362473 -> {
            with(dropboxActivity.viewModel) {
              clipboardItem.value = file
              clipboardMode = ClipboardMode.Cut
              dropboxActivity.filderAdapter.selectedItem = file
              dropboxActivity.filderAdapter.notifyDataSetChanged()
            }
          }
        }
      }
      else -> {
        // GETTING NAME INPUT FROM ITEM DETAILS ALERT
        var name = result as String
        // If the original name has no extension, the typed name is used as is.
        val ext = FileExtensions.getExtension(file.name)
        if (!TextUtils.isEmpty(ext)) {
          name = "${name}.$ext"
        }
        for (item in dropboxActivity.filderAdapter.list) {
          if (item != null && (item as RemoteEntry).name == name) {
            dropboxActivity.toast(dropboxActivity.getString(2131951950))
            return
          }
        }
        // The outcome goes to DropboxEventListener type 6, which shows a toast for success or
        // failure.
        dropboxActivity.viewModel.renameItem(file, name, DropboxEventListener(dropboxActivity, 6))
      }
    }
  }
}
