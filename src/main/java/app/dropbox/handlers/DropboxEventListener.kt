/*
 * Lets one class serve as the Dropbox screen's refresh listener, confirm-dialog listener, event
 * listener and item-option listener, with the actionType fixed at construction choosing the branch
 * that each callback runs. Instances are created for the result they will receive. Type 5 is
 * passed to createFolder and later inserts the new folder. Type 6 is passed to renameItem and
 * reports the outcome. Nearly every branch reads or changes the activity's viewModel, folder
 * adapter and path stack.
 */
package app.dropbox.handlers

import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.cloud.filecloudmanager.cloud.dropbox.DropboxActivity
import com.cloud.filecloudmanager.listener.ItemOptionListener
import com.gardelia.tv.remotetv.browser.castbrowser.R
import dialog.AlertDialogHandle
import dialog.ConfirmListener
import bus.EventBus
import events.EventListener
import holders.Holder
import events.FileEvent
import clipboard.ClipboardMode
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as ResultListener
import com.dropbox.core.v2.files.Metadata as RemoteEntry
import com.dropbox.core.v2.files.FileMetadata as RemoteFile
import com.dropbox.core.v2.files.FolderMetadata as RemoteFolder
import app.storage.LocalFiles

class DropboxEventListener(@JvmField val activity: DropboxActivity, @JvmField val actionType: Int): ResultListener, EventListener, ItemOptionListener, ConfirmListener {

  /**
   * Every branch dismisses the dialog. Types 7 and 8 clear the selection and post a
   * FinishActivityRunnable after 1000 ms, with argument 0 or 1. Any other type clears the checked
   * and selected sets and finishes the activity at once.
   */
  override fun onConfirm(dialog: AlertDialogHandle) {
    val dropboxActivity = activity

    when(actionType) {
      7 -> {
        dropboxActivity.viewModel.clearSelection()
        dialog.dismiss()
        // A no-argument Handler binds to the calling thread's looper, so the runnable runs on that
        // thread one second later.
        Handler().postDelayed(FinishActivityRunnable(dropboxActivity, 0), 1000)
      }
      8 -> {
        dropboxActivity.viewModel.checkedItems?.apply {
          clear()
        }
        dropboxActivity.viewModel.selectedItems?.apply {
          clear()
        }
        dropboxActivity.viewModel.clearSelection()
        dialog.dismiss()
        Handler().postDelayed(FinishActivityRunnable(dropboxActivity, 1), 1000)
      }
      else -> {
        dropboxActivity.viewModel.checkedItems?.apply {
          clear()
        }
        dropboxActivity.viewModel.selectedItems?.apply {
          clear()
        }
        dialog.dismiss()
        dropboxActivity.finish()
      }
    }
  }


  /**
   * The pull spinner is switched off right away, not when loading ends, and loadFiles then reloads
   * the listing.
   */
  override fun onRefresh() {
    val dropboxActivity = activity
    dropboxActivity!!.binding.swipeRefresh.isRefreshing = false
    dropboxActivity.loadFiles()
  }


  /**
   * What pos holds depends on actionType: an entry for 1 and 4, the typed name for 3, the created
   * folder for 5, a file for 10, and a Boolean for 6 and every other type.
   */
  override fun onEvent(pos: Any?) {
    with(activity) {
      when (actionType) {
        1 -> {
          val file = pos as RemoteEntry?
          if (file is RemoteFolder) {
            // a folder that is currently on the clipboard is not opened
            val metadata = viewModel.clipboardItem.value as RemoteEntry?
            if (metadata == null || metadata.pathLower != file.pathLower) {
              // Pushing pathDisplay before loadFiles makes the opened folder the top of the stack,
              // and folder creation later reads that top through peek.
              pathStack.push(file.pathDisplay)
              loadFiles()
            }
          } else if (file is RemoteFile) {
            // A file that is already selected is rejected with a toast before any local-copy
            // lookup.
            if (viewModel.selectedItems!!.contains(file)) {
              toast(getString(R.string.file_selected_already))
              return
            }
            // When a local file matching this name and size is found, it is posted as a FileEvent
            // instead of being downloaded again. Otherwise a dialog asks to download, passing a
            // Holder of type 4.
            val fileName = LocalFiles.findDownloaded(this, file.name, file.size)
            if (!TextUtils.isEmpty(fileName)) {
              EventBus.getInstance().post(FileEvent(fileName))
            } else {
              showConfirm(getString(R.string.request_download), Holder(this, 4, file, false))
            }
          }
        }
        3 -> {
          val newName = pos as String
          // The duplicate check uses exact, case-sensitive equality against every entry in the
          // listing, files included, so "Docs" does not block "docs".
          for (item in filderAdapter.list) {
            if (item != null && (item as RemoteEntry).name == newName) {
              toast(getString(R.string.folder_name_exists))
              return
            }
          }
          // The folder is created under the current stack top, and the type 5 listener receives
          // the created folder.
          viewModel.createFolder(pathStack.peek(), newName, DropboxEventListener(this, 5))
        }
        4 -> {
          val metadata = pos as RemoteEntry?
          if (metadata != null) {
            // The toast follows the clipboard mode. Any other mode adds the entry without a
            // message.
            when (viewModel.clipboardMode) {
              ClipboardMode.Copy -> {
                toast(getString(R.string.copied))
              }
              ClipboardMode.Cut -> {
                toast(getString(R.string.moved))
              }
              else -> {
              }
            }
            // A pasted entry is appended at the end, while new folders go in at index 0.
            filderAdapter.list.add(metadata)
            filderAdapter.notifyDataSetChanged()
            updateEmptyState()
          }
        }
        5 -> {
          val folder = pos as RemoteFolder?
          filderAdapter.list.add(0, folder)
          filderAdapter.notifyDataSetChanged()
          binding.emptyView.visibility = if (filderAdapter.itemCount == 0) View.VISIBLE else View.GONE
        }
        6 -> {
          val success = pos as Boolean
          toast(getString(if (success) R.string.rename_success else R.string.rename_failed))
        }
        10 -> {
          // Type 10 puts a file back through adapter.add and forces the list visible.
          val oldFile = pos as RemoteFile?
          if (oldFile != null) {
            filderAdapter.add(oldFile)
            binding.fileList.visibility = View.VISIBLE
            binding.emptyView.visibility = if (filderAdapter.itemCount == 0) View.VISIBLE else View.GONE
          }
        }
        else -> {
          // Every remaining type treats pos as a Boolean delete result, so any other value throws
          // ClassCastException.
          val result = pos as Boolean
          toast(getString(if (result) R.string.delete_success else R.string.delete_failed))
        }
      }
    }
  }


  /**
   * The menu choice comes back to a DropboxMetadataAction of type 0 bound to this entry.
   */
  override fun onItemOptionSelectListener(item: Any?, view: View, position: Int) {
    with(activity) {
      val file = item as RemoteEntry
      showItemOptions(view, true, DropboxMetadataAction(this, file, 0))
    }
  }
}
