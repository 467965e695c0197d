/*
 * Reacts to user actions and background results on the Google Drive screen of
 * GoogleDriverActivity. One class serves four listener interfaces, and the constructor's kind
 * picks the branch each callback runs. Confirmations close the screen, sometimes after a sign-out,
 * and a swipe refresh reloads the current folder. onEvent handles a typed name, clipboard, rename
 * and delete results, and a chosen file. Background work runs through Play Services Tasks on a
 * one-shot executor, and the results return to DriveBrowser callbacks.
 */
package app.drive

import android.app.Application
import android.text.TextUtils
import android.view.View
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import clipboard.ClipboardMode
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as ResultListener
import databinding.ActivityBinding
import com.google.api.services.drive.model.File as DriveFile
import bus.EventBus
import events.EventListener
import app.drive.DriveSession as DriveRepository
import app.drive.DriveFileTask as RepositoryCallable
import app.drive.DriveBrowser as ViewModelCallback
import events.FileEvent
import app.storage.LocalFiles
import dialog.AlertDialogHandle
import dialog.ConfirmListener
import utils.FileTypes
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.cloud.filecloudmanager.listener.ItemOptionListener
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import java.util.concurrent.Executors

// Handles dialog confirmations, refreshes, results and item options of the Drive screen; [kind] selects the action.
class DriveActionHandler(
    val activity: GoogleDriverActivity, val kind: Int
) : ConfirmListener, EventListener, ItemOptionListener, ResultListener {
    /**
     * Kind 0 clears both pending lists and closes the screen. Kind 2 signs out and revokes access
     * but leaves the lists as they are. Any other kind does both. The sign-out tasks are not
     * awaited, so finish() runs while they may still be pending.
     */
    override fun onConfirm(dialog: AlertDialogHandle) {
        when (kind) {
            0 -> {
                activity.viewModel.pendingFiles.clear()
                activity.viewModel.pendingDownloads.clear()
                dialog.dismiss()
                activity.finish()
            }
            2 -> {
                // Sign out of Google and drop the cached repository.
                val application = activity.viewModel.getApplication<Application>()
                val defaultSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN
                val client = GoogleSignIn.getClient(application, defaultSignInOptions)
                client.signOut()
                client.revokeAccess()
                // Clears the shared DriveSession instance so nothing for the old account stays
                // stored there.
                DriveRepository.instance = null
                dialog.dismiss()
                activity.finish()
            }
            else -> {
                activity.viewModel.pendingFiles.clear()
                activity.viewModel.pendingDownloads.clear()
                val application = activity.viewModel.getApplication<Application>()
                val defaultSignInOptions = GoogleSignInOptions.DEFAULT_SIGN_IN
                val client = GoogleSignIn.getClient(application, defaultSignInOptions)
                client.signOut()
                client.revokeAccess()
                DriveRepository.instance = null
                dialog.dismiss()
                activity.finish()
            }
        }
    }

    /**
     * The swipe spinner is turned off at once, and loadCurrentFolder does the reload.
     */
    override fun onRefresh() {
        (activity.binding as ActivityBinding).swipeRefresh.isRefreshing = false
        activity.loadCurrentFolder()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onEvent(value: Any?) {
        when (kind) {
            1 -> {
                // Kind 1 gets a name and refuses it with a toast when any non-null adapter item
                // has exactly that name. Otherwise it runs DriveFileTask with the repository and
                // that name, off the main thread.
                val name = value as String?

                for (file in activity.driveAdapter.list as List<DriveFile?>) {
                    if (file != null && file.name == name) {
                        activity.toast(activity.getString(R.string.folder_name_exists))
                        return
                    }
                }
                val vm = activity.viewModel
                activity.pathStack.peek()
                vm.isBusy.postValue(true)
                val repository = vm.repository
                // A fresh executor is made per call, and shutdown() right after submitting lets
                // the one task finish before the thread ends.
                val service = Executors.newSingleThreadExecutor()
                val task = Tasks.call(service, RepositoryCallable(repository, name))
                service.shutdown()
                // Success is delivered to DriveBrowser kind 1 on the main thread. The failure
                // listener has no executor, so Play Services also calls kind 2 on the main thread.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, ViewModelCallback(vm, 1))
                task.addOnFailureListener(ViewModelCallback(vm, 2))
            }
            4 -> {
                // Kind 4 handles a clipboard result. Busy is cleared whatever the outcome, and the
                // toast follows the mode still stored in viewModel.state. The folder reloads only
                // on success, but the selection is always cleared.
                activity.viewModel.isBusy.postValue(false)
                if (value as Boolean) {
                    if (activity.viewModel.state == ClipboardMode.Copy) {
                        activity.toast(activity.getString(R.string.copied))
                    } else if (activity.viewModel.state == ClipboardMode.Cut) {
                        activity.toast(activity.getString(R.string.moved))
                    }
                    activity.loadCurrentFolder()
                }
                activity.clearSelection()
            }
            5 -> {
                // Kind 5 receives the rename result from the callbacks built in FileOptionHandler.
                activity.toast(activity.getString(if (value as Boolean) R.string.rename_success else R.string.rename_failed))
            }
            7 -> {
                // Kind 7 gets a Drive file. Folders are entered by pushing them on pathStack, and
                // files already queued for download are refused.
                val file = value as DriveFile

                if (FileTypes.categoryOf(file.mimeType) == "folder") {
                    activity.pathStack.push(file)
                    activity.viewModel.observeFile(file)
                } else if (activity.viewModel.pendingDownloads.contains(file)) {
                    activity.toast(activity.getString(R.string.file_selected_already))
                } else {
                    // A non-empty suffix from getExtension is appended as is, so name report with
                    // suffix X gives reportX. When name is null, name!! throws.
                    val name: String? = if (TextUtils.isEmpty(DriveRepository.getExtension(file))) {
                        file.name
                    } else {
                        file.name + DriveRepository.getExtension(file)
                    }
                    var size: Long? = file.getSize()
                    // With a non-empty suffix the size passed on is 0. Otherwise a null Drive size
                    // makes size!! throw.
                    if (!TextUtils.isEmpty(DriveRepository.getExtension(file))) {
                        size = 0L
                    }

                    val path = LocalFiles.findDownloaded(activity, name!!, size!!)
                    // A found local copy is posted as a FileEvent instead of being downloaded
                    // again. Otherwise the user must confirm a DownloadConfirmAction.
                    if (!TextUtils.isEmpty(path)) {
                        activity.toast("M\u1edf file n\u00e8")
                        EventBus.getInstance().post(FileEvent(path))
                    } else {
                        activity.showConfirm(
                            activity.getString(R.string.request_download),
                            DownloadConfirmAction(activity, file)
                        )
                    }
                }
            }
            else -> {
                // Every other kind reads the value as a Boolean delete result.
                activity.toast(activity.getString(if (value as Boolean) R.string.delete_success else R.string.delete_failed))
            }
        }
    }

    override fun onItemOptionSelectListener(item: Any?, view: View?, position: Int) {
        // Non-folder items get the file variant of the menu, and the choice goes to a new
        // FileOptionHandler of kind 0 bound to this file.
        val file = item as DriveFile
        val isFile = FileTypes.categoryOf(file.mimeType) != "folder"
        activity.showFileOptions(view, isFile, FileOptionHandler(activity, file, 0))
    }
}
