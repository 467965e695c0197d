/*
 * Handles the result of an action on one Dropbox entry. For type 0 the result is a menu item id
 * from the item options. For any other type it is the new name typed into the details dialog.
 * Delete asks for confirmation through DropboxDeleteAction. Share requests a link by the entry's
 * lower-cased path. Rename reopens this class with type 1. Copy and cut put the entry on the view
 * model's clipboard and highlight it in the adapter.
 */
package app.dropbox.handlers

import android.text.TextUtils
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.gardelia.tv.remotetv.browser.castbrowser.R
import events.EventListener
import clipboard.ClipboardMode
import com.dropbox.core.v2.files.Metadata as RemoteEntry
import files.FileExtensions

class DropboxMetadataAction(@JvmField val activity: DropboxActivity, @JvmField val metadata: RemoteEntry, @JvmField val actionType: Int) :
  EventListener {

  override fun onEvent(result: Any?) {
    val file = metadata
    val dropboxActivity = activity
    when (actionType) {
      0 -> {
        // GETTING ACTION OPTION from options dropdown menu
        when(result as Int?) {
          R.id.menu_delete -> {
            dropboxActivity.showConfirm(dropboxActivity.getString(R.string.request_delete_file), DropboxDeleteAction(dropboxActivity, file))
          }
          R.id.menu_share -> {
            dropboxActivity.viewModel.shareLink(file.pathLower)
          }
          R.id.menu_rename -> {
            dropboxActivity.showDetails(FileExtensions.getName(file.name), DropboxMetadataAction(dropboxActivity, file, 1))
          }
          R.id.menu_copy -> {
            with(dropboxActivity.viewModel) {
              // Copy and cut differ only in clipboardMode. DropboxEventListener type 1 compares
              // clipboardItem to refuse opening that folder, and type 4 chooses its copied or
              // moved toast from the mode.
              clipboardItem.value = file
              clipboardMode = ClipboardMode.Copy
              dropboxActivity.filderAdapter.selectedItem = file
              dropboxActivity.filderAdapter.notifyDataSetChanged()
            }
          }
          R.id.menu_cut -> {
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
        // The old name's extension is rejoined with a dot, so typing notes when the extension is
        // pdf gives notes.pdf. With an empty extension the name stays as typed.
        val ext = FileExtensions.getExtension(file.name)
        if (!TextUtils.isEmpty(ext)) {
          name = "${name}.$ext"
        }
        // The full new name, extension included, must not exactly equal the name of any listed
        // entry, folders included.
        for (item in dropboxActivity.filderAdapter.list) {
          if (item != null && (item as RemoteEntry).name == name) {
            dropboxActivity.toast(dropboxActivity.getString(R.string.folder_name_exists))
            return
          }
        }
        // The type 6 listener shows a rename success or failure toast.
        dropboxActivity.viewModel.renameItem(file, name, DropboxEventListener(dropboxActivity, 6))
      }
    }
  }
}
