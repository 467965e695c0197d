package app.actions

import action.ActionCallback
import app.drive.DriveActionHandler
import app.drive.DriveSession
import com.cloud.filecloudmanager.cloud.googleDrive.GoogleDriverActivity
import com.google.api.services.drive.model.File as DriveFile
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Deletes a Drive file once the user says yes to "Delete this file?" (kind 6): the file leaves the
 * list shown, and DriveActionHandler tells whether it was deleted.
 */
class PendingFileAction(@JvmField val activity: GoogleDriverActivity, @JvmField val kind: Int, @JvmField val file: DriveFile,
                        @JvmField val flag: Boolean) : ActionCallback {
    override fun onAction() {
        val vm = activity.viewModel
        val callback = DriveActionHandler(activity, kind)
        vm.disposables.add(Completable.fromAction { DriveSession.instance.driveService.files().delete(file.id).execute() }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                vm.loadingStatus.value = (vm.loadingStatus.value as List<*>).filter { (it as DriveFile).id != file.id }
                callback.onEvent(true)
            }, { callback.onEvent(false) }))
    }
}
