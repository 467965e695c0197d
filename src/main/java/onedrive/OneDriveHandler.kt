/*
 * Acts for the OneDrive screen as its failure, result, refresh, confirm and item-option listener;
 * the constructor's type picks the branch inside each callback. Results with type 0 create a
 * folder under the DriveItem on top of folderStack, or under "root". Type 3 finishes a paste. Any
 * other type opens a tapped item: folders are pushed on the stack and reloaded; files are opened
 * if a local copy exists, or offered for download. Confirmations dismiss the dialog and then end
 * the screen, either at once (type 2) or through FinishActivityRunnable one second later. Item
 * options open a menu handled by OneDriveFileAction with type 0.
 */
package onedrive

import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import com.cloud.filecloudmanager.listener.ItemOptionListener
import android.os.Handler
import android.text.TextUtils
import android.view.View
import drive.item.DriveItem
import api.ApiClient
import api.GraphService
import body.CreateFolderBody
import callback.CallbackListener
import bus.EventBus
import clipboard.ClipboardMode
import dialog.AlertDialogHandle
import dialog.ConfirmListener
import events.FileEvent
import model.FailureListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener
import rx.CallbackConsumer
import action.FileDialogAction
import app.storage.LocalFiles
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class OneDriveHandler(val activity: OneDriveActivity, val type: Int) : FailureListener, CallbackListener<Any?>,
    RefreshListener,
    ConfirmListener,
    ItemOptionListener {
    /**
     * Both branches show the message as a toast, so type has no effect on errors.
     */
    override fun onError(param: String) {
        when (type) {
            4 -> {
                activity.toast(param)
            }
            else -> {
                activity.toast(param)
            }
        }
    }

    override fun onConfirm(dialog: AlertDialogHandle) {
        when (type) {
            2 -> {
                // Pending uploads and copy items are cleared before finish so no queued work is
                // left in the view model; type 5 leaves them in place.
                activity.viewModel.fileUpload.clear()
                activity.viewModel.copyItems.clear()
                dialog.dismiss()
                activity.finish()
            }
            5 -> {
                activity.viewModel
                dialog.dismiss()
                // Handler() with no Looper argument binds to the calling thread's Looper, so the
                // runnable runs on the thread that confirmed, one second later.
                Handler().postDelayed(FinishActivityRunnable(activity, 1), 1000)
            }
            else -> {
                activity.viewModel.fileUpload.clear()
                activity.viewModel.copyItems.clear()
                activity.viewModel
                dialog.dismiss()
                Handler().postDelayed(FinishActivityRunnable(activity, 0), 1000)
            }
        }
    }

    override fun onRefresh() {
        // The swipe spinner is cleared at once rather than when the reload completes.
        activity.binding.swipeRefresh.isRefreshing = false
        activity.reloadFolder()
    }

    override fun onResult(result: Any?) {
        when (type) {
            0 -> { // create folder callback
                val folderName = result as String
                // Names are compared exactly and null entries are skipped; a match only shows a
                // toast and returns without a request.
                for (item in activity.oneDriveAdapter.list as List<DriveItem?>) {
                    if (item != null && item.name == folderName) {
                        activity.toast(activity.getString(R.string.folder_name_exists))
                        return
                    }
                }
                val viewModel = activity.viewModel
                // When the top of the stack is null, the folder is created under "root".
                val parentId = (activity.folderStack.peek() as DriveItem?)?.id
                // The request's success and failure go to a new handler with type 4, whose onError
                // shows the message as a toast.
                val callback = OneDriveHandler(activity, 4)
                val io = Schedulers.io()
                (ApiClient.getClient("https://graph.microsoft.com/v1.0/") as GraphService)
                    .createFolder(parentId ?: "root", CreateFolderBody(folderName))
                    .subscribeOn(io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(LibraryCallback(viewModel, 19))
                    .doFinally(LibraryCallback(viewModel, 20))
                    .subscribe(CallbackConsumer(11, viewModel, callback), ErrorReporter(callback, 2))
            }
            3 -> {
                val success = result as Boolean
                // Loading is turned off and the selection is cleared whether or not the paste
                // succeeded; the list is reloaded only on success.
                activity.viewModel.loading.postValue(false)
                if (success) {
                    if (activity.viewModel.clipboardMode == ClipboardMode.Copy) {
                        activity.toast(activity.getString(R.string.copied))
                    } else if (activity.viewModel.clipboardMode == ClipboardMode.Cut) {
                        activity.toast(activity.getString(R.string.moved))
                    }
                    activity.reloadFolder()
                }
                activity.clearSelection()
            }
            else -> {
                val driveItem = result as DriveItem
                if (driveItem.folder != null) {
                    val clipboardItem = activity.viewModel.selectedItem.value
                    // A folder is not entered when its id matches the item held for copy or cut,
                    // so that item cannot be opened while it is on the clipboard.
                    if (clipboardItem == null || !clipboardItem.id.equals(driveItem.id)) {
                        activity.folderStack.push(driveItem)
                        activity.reloadFolder()
                    }
                } else if (driveItem.file != null) {
                    // contains relies on DriveItem equality, so a file already queued for copying
                    // is refused with a toast.
                    if (activity.viewModel.copyItems.contains(driveItem)) {
                        activity.toast(activity.getString(R.string.file_selected_already))
                    } else {
                        // The local copy is looked up by name and size; TextUtils.isEmpty treats
                        // both null and "" as not found.
                        val path = LocalFiles.findDownloaded(activity, driveItem.name, driveItem.size)
                        if (!TextUtils.isEmpty(path)) {
                            EventBus.getInstance().post(FileEvent(path))
                        } else {
                            activity.showDialog(
                                activity.getString(R.string.request_download),
                                FileDialogAction(activity, 7, driveItem, false)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onItemOptionSelectListener(s: Any, view: View, position: Int) {
        // The tapped object must be a DriveItem, or the cast throws.
        val item = s as DriveItem
        activity.showMenu(view, true, OneDriveFileAction(activity, item, 0))
    }
}
