/*
 * Acts on one Drive file from the options menu. Kind 0 maps the chosen menu id to copy, cut,
 * rename, share or delete, and any other kind receives the name typed in the rename prompt. Copy
 * and cut only mark the file and the mode on the view model, and share runs SharePermissionTask
 * through RxJava. Delete waits for a confirmation that holds a PendingFileAction. A rename runs
 * DriveFileTask on a one-shot executor and reports through RenameSuccessListener or
 * ClipboardActionListener to a DriveActionHandler of kind 5.
 */
package app.drive

import android.text.TextUtils
import app.actions.PendingFileAction
import app.callbacks.RenameSuccessListener
import clipboard.ClipboardMode
import com.gardelia.tv.remotetv.browser.castbrowser.R
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.model.File as DriveFile
import events.EventListener
import files.FileExtensions
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import app.drive.SharePermissionTask as FileTaskCallable
import app.drive.DriveBrowser as ViewModelCallback
import app.drive.DriveFileTask as RepositoryCallable
import app.drive.ClipboardActionListener as ViewModelFailureCallback
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver as c_2
import java.util.concurrent.Executors

// Handles the option chosen for a single Drive file (kind 0) and its rename (other kinds).
class FileOptionHandler(

    val activity: GoogleDriverActivity, val file: DriveFile, val kind: Int
) : EventListener {

    @Suppress("UNCHECKED_CAST")
    override fun onEvent(value: Any?) {
        when (kind) {
            0 -> {
                // The value is a menu item id, and ids other than the five handled do nothing.
                val intValue = value as Int?

                if (intValue == R.id.menu_copy) {
                    // Copy and cut differ only in the ClipboardMode stored. notifyDataSetChanged
                    // redraws every row so the selected mark shows.
                    activity.viewModel.messages.postValue(file)


                    activity.viewModel.state = ClipboardMode.Copy

                    activity.driveAdapter.selectedItem = file
                    activity.driveAdapter.notifyDataSetChanged()
                } else {
                    if (intValue == R.id.menu_cut) {
                        activity.viewModel.messages.postValue(file)


                        activity.viewModel.state = ClipboardMode.Cut

                        activity.driveAdapter.selectedItem = file

                        activity.driveAdapter.notifyDataSetChanged()
                    } else {
                        if (intValue == R.id.menu_rename) {
                            // Only the base name is offered for editing, and kind 1 adds the
                            // extension back.
                            activity.promptName(
                                FileExtensions.getBaseName(file.name),
                                FileOptionHandler(activity, file, 1)
                            )
                        } else if (intValue == R.id.menu_share) {
                            // Runs the file task in the background and reports back on the main thread.
                            val vm = activity.viewModel
                            val task = FileTaskCallable(vm, file)
                            // The task runs on the io scheduler and is observed on the main
                            // thread. DriveBrowser kinds 3 and 4 run on subscribe and on finish,
                            // and kind 5 gets the result. Errors go to RxJava's missing-handler
                            // default.
                            val source = Single.create(task).subscribeOn(Schedulers.io())
                            val scheduler = AndroidSchedulers.mainThread()
                            val observed = source.observeOn(scheduler)
                            val started = observed.doOnSubscribe(ViewModelCallback(vm, 3))
                            val single = started.doFinally(ViewModelCallback(vm, 4))
                            val observer = c_2(ViewModelCallback(vm, 5), Functions.ON_ERROR_MISSING)
                            single.subscribe(observer)
                            // Holding the observer in vm.disposables lets the view model dispose
                            // it.
                            vm.disposables.add(observer)
                        } else if (intValue == R.id.menu_delete) {
                            activity.showConfirm(
                                activity.getString(R.string.request_delete_file),
                                PendingFileAction(activity, 6, file, false)
                            )
                        }
                    }
                }

            }
            else -> {
                // A name clashes if any item has it alone or with the old extension. Renaming
                // a.txt to b is refused when b or b.txt exists, and otherwise b.txt is sent.
                val newName = value as String?
                for (f in activity.driveAdapter.list as List<DriveFile?>) {
                    if (f != null && (f.name == newName || f.name == "$newName.${FileExtensions.getExtension(file.name)}")) {
                        activity.toast(activity.getString(R.string.folder_name_exists))
                        return
                    }
                }
                // The original extension is kept on the new name.
                val extension = FileExtensions.getExtension(file.name)
                val vm = activity.viewModel
                val fullName = if (TextUtils.isEmpty(extension)) {
                    newName.toString()
                } else {
                    "$newName.$extension"
                }
                val callback = DriveActionHandler(activity, 5)
                // Busy is set before the task starts. Both callbacks report to DriveActionHandler
                // kind 5, which toasts the rename result.
                vm.isBusy.postValue(true)
                val repository = vm.repository
                val service = Executors.newSingleThreadExecutor()
                val task = Tasks.call(service, RepositoryCallable(repository, 1, fullName, file))
                service.shutdown()
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, RenameSuccessListener(vm, file, fullName, callback))
                // No executor is given, so failures reach ClipboardActionListener on the main
                // thread.
                task.addOnFailureListener(ViewModelFailureCallback(vm, callback, 0))
            }
        }
    }
}
