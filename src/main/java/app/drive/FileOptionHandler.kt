package app.drive

import android.text.TextUtils
import app.actions.PendingFileAction
import app.callbacks.RenameSuccessListener
import clipboard.ClipboardMode
import app.concurrent.CallbackExecutor
import app.drive.model.DriveFile
import app.events.EventListener
import files.FileExtensions
import app.rx.android.MainThreadScheduler
import app.rx.functions.RxFunctions
import app.rx.operators.CallableSingle
import app.rx.operators.ObserveOnSingle
import app.rx.operators.SubscribeActionSingle
import app.rx.operators.TerminateActionSingle
import app.rx.schedulers.BackgroundSchedulers
import app.telemetry.BackgroundTasks
import app.text.MapUtils
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import io.reactivex.rxjava3.internal.observers.c_2
import java.util.concurrent.Executors

// Handles the option chosen for a single Drive file (kind 0) and its rename (other kinds).
class FileOptionHandler(

    val activity: GoogleDriverActivity, val file: DriveFile, val kind: Int
) : EventListener {

    @Suppress("UNCHECKED_CAST")
    override fun onResult(value: Any?) {
        // Kind 0 dispatches on the chosen menu id. Every other kind handles the new name from the
        // rename prompt.
        when (kind) {
            0 -> {
                val intValue = value as Int?

                if (intValue == 2131362472) {
                    // Putting the file in messages is what later blocks folder opening in
                    // DriveActionHandler kind 7 while it waits to be pasted.
                    activity.viewModel.messages.i(file)


                    // Copy and Cut differ only in this mode. The paste result uses it to pick its
                    // message.
                    activity.viewModel.state = ClipboardMode.Copy

                    activity.driveAdapter.clipboardFile = file
                    // All rows are redrawn so the marked clipboard file updates wherever it
                    // appears.
                    activity.driveAdapter.notifyDataSetChanged()
                } else {
                    if (intValue == 2131362473) {
                        activity.viewModel.messages.i(file)


                        activity.viewModel.state = ClipboardMode.Cut

                        activity.driveAdapter.clipboardFile = file

                        activity.driveAdapter.notifyDataSetChanged()
                    } else {
                        if (intValue == 2131362480) {
                            // The prompt shows the name without its extension. Kind 1 puts the
                            // extension back.
                            activity.promptName(
                                FileExtensions.getBaseName(file.name),
                                FileOptionHandler(activity, file, 1)
                            )
                        } else if (intValue == 2131362481) {
                            // Runs the file task in the background and reports back on the main thread.
                            val vm = activity.viewModel
                            val task = FileTaskCallable(vm, file)
                            // The task runs on BackgroundSchedulers.DEFAULT and its result is
                            // observed on the main thread.
                            val source = CallableSingle(task).d(BackgroundSchedulers.DEFAULT)
                            val scheduler = MainThreadScheduler.get()
                            val observed = ObserveOnSingle(source, scheduler)
                            // Callback 3 runs at subscription, callback 4 when the single
                            // terminates either way, and callback 5 on success. Errors go to
                            // RxFunctions.ON_ERROR.
                            val started = SubscribeActionSingle(observed, ViewModelCallback(vm, 3))
                            val single = TerminateActionSingle(started, ViewModelCallback(vm, 4))
                            val observer = c_2(ViewModelCallback(vm, 5), RxFunctions.ON_ERROR)
                            single.b(observer)
                            vm.disposables.c(observer)
                        } else if (intValue == 2131362474) {
                            // The action runs only after the user confirms.
                            activity.showConfirm(
                                activity.getString(2131952304),
                                PendingFileAction(activity, 6, file, false)
                            )
                        }
                    }
                }

            }
            else -> {
                val newName = value as String?
                for (f in activity.driveAdapter.list as List<DriveFile?>) {
                    if (f != null && f.name == newName) {
                        activity.toast(activity.getString(2131951950))
                        return
                    }
                }
                // The original extension is kept on the new name.
                val extension = FileExtensions.getExtension(file.name)
                val vm = activity.viewModel
                // For example, newName "notes" with extension "txt" gives "notes.txt". With no
                // extension, the typed name is used as is.
                val fullName = if (TextUtils.isEmpty(extension)) {
                    newName.toString()
                } else {
                    MapUtils.concatParts(newName, ".", extension)
                }
                // Kind 5 reports the rename outcome as a toast.
                val callback = DriveActionHandler(activity, 5)
                vm.isBusy.i(true)
                val repository = vm.repository
                val service = Executors.newSingleThreadExecutor()
                val task = BackgroundTasks.call(RepositoryCallable(repository, 1, fullName, file), service)
                // The listener gets both the file and fullName, so the renamed entry can be
                // updated without a reload.
                task.onSuccess(CallbackExecutor.INSTANCE, RenameSuccessListener(vm, file, fullName, callback))
                task.onFailure(ViewModelFailureCallback(vm, callback, 0))
            }
        }
    }
}
