/*
 * Handles what comes back from a OneDrive item's popup menu and from the rename prompt that menu
 * opens. With type 0 the result is a menu id. Rename opens a prompt whose answer goes to a new
 * instance with type 1. Copy and cut mark the item in both the view model and the adapter. Delete
 * asks for confirmation, and share asks the Graph API to create a link. Any other type treats the
 * result as the new base name. It is refused if the current list already holds that name with the
 * item's extension; otherwise a Graph rename request is sent.
 */
package onedrive

import com.cloud.filecloudmanager.R
import com.cloud.filecloudmanager.cloud.oneDrive.OneDriveActivity
import drive.item.DriveItem
import android.text.TextUtils
import api.ApiClient
import api.GraphService
import body.LinkBody
import body.RenameBody
import callback.CallbackListener
import clipboard.ClipboardMode
import confirm.ConfirmAction
import files.FileExtensions
import handler.ErrorHandler
import rx.CallbackConsumer
import ui.ActivityListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class OneDriveFileAction(val activity: OneDriveActivity,
           val item: DriveItem, val type: Int) : CallbackListener<Any?> {
    override fun onResult(o: Any?) {
        when (type) {
            0 -> {
                when (o as Int?) {
                    // The prompt starts with the name minus its extension; the non-zero branch
                    // adds the original extension back before checking and sending.
                    R.id.rename -> activity.rename(
                        FileExtensions.getBaseName(item.name),
                        OneDriveFileAction(activity, item, 1)
                    )
                    R.id.copy -> {
                        val viewModel = activity.viewModel
                        viewModel.selectedItem.postValue(item)
                        // Copy and cut differ only in this clipboard mode; the pasting code reads
                        // it later to choose the message shown.
                        viewModel.clipboardMode =
                            ClipboardMode.Copy
                        val adapter = activity.oneDriveAdapter
                        adapter.selectedItem = item
                        // notifyDataSetChanged redraws every row, so the adapter's new
                        // selectedItem shows even if another item was selected before.
                        adapter.notifyDataSetChanged()
                    }
                    R.id.cut -> {
                        val viewModel = activity.viewModel
                        viewModel.selectedItem.postValue(item)
                        viewModel.clipboardMode =
                            ClipboardMode.Cut
                        val adapter = activity.oneDriveAdapter
                        adapter.selectedItem = item
                        adapter.notifyDataSetChanged()
                    }
                    R.id.delete -> {
                        activity.showDialog(activity.getString(R.string.request_delete_file), ConfirmAction(activity, 7, item, false))
                    }
                    R.id.share -> {
                        val viewModel = activity.viewModel
                        val id = item.id
                        // The link request is subscribed on the IO scheduler and its callbacks run
                        // on the main thread. LibraryCallback instances run when it starts, when
                        // it ends and when it succeeds; ErrorHandler takes failures.
                        val io = Schedulers.io()
                        (ApiClient.getClient("https://graph.microsoft.com/v1.0/") as GraphService)
                            .createLink(id, LinkBody())
                            .subscribeOn(io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(io)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(LibraryCallback(viewModel, 16))
                            .doFinally(LibraryCallback(viewModel, 17))
                            .subscribe(LibraryCallback(viewModel, 18), ErrorHandler(25))
                    }
                }
            }
            else -> {
                // A result that is not a String fails here with ClassCastException before any
                // check.
                val newName = o as String
                for (d in activity.oneDriveAdapter.list as List<DriveItem?>) {
                    if (d == null) continue
                    // The candidate keeps the old extension: renaming "report.pdf" to "summary" is
                    // checked against "summary.pdf", while an item with no extension is checked
                    // against "summary" alone. The comparison is exact and case-sensitive.
                    if (d.name == (if (!TextUtils.isEmpty(FileExtensions.getExtension(item.name))) "$newName.${FileExtensions.getExtension(item.name)}" else newName)) {
                        activity.toast(activity.getString(R.string.folder_name_exists))
                        // A clash only shows a toast and returns, so no request is sent.
                        return
                    }
                }
                val viewModel = activity.viewModel
                val callback = ActivityListener(activity, 6)
                val ext = FileExtensions.getExtension(item.name)
                // This builds the same full name the duplicate check used, so the name that was
                // checked is the name sent.
                val update =
                    if (!TextUtils.isEmpty(ext))
                        "$newName.$ext"
                    else
                        newName
                // CallbackConsumer gets the renamed item and ErrorCallback gets failures; both
                // share an ActivityListener with type 6.
                val io = Schedulers.io()
                (ApiClient.getClient("https://graph.microsoft.com/v1.0/") as GraphService)
                    .renameItem(item.id, RenameBody(update))
                    .subscribeOn(io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(io)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(LibraryCallback(viewModel, 14))
                    .doFinally(LibraryCallback(viewModel, 15))
                    .subscribe(CallbackConsumer(10, viewModel, callback), ErrorCallback(callback, 1))
            }
        }
    }
}
