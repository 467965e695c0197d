package onedrive

import bus.EventBus
import drive.item.DriveItem
import events.FileEvent
import io.reactivex.rxjava3.observers.DisposableCompletableObserver
import utils.NotificationHelper2
import java.io.File

/**
 * The end of a OneDrive download (kind 1): the item leaves the downloads, and the local copy is posted
 * to be opened; a failure shows on the notification and as the screen's message.
 */
class ItemSyncCallback(
    @JvmField val viewModel: OneDriveViewModel, @JvmField val item: DriveItem, @JvmField val target: File,
    @JvmField val kind: Int
) : DisposableCompletableObserver() {
    override fun onComplete() {
        viewModel.copyItems.remove(item)
        EventBus.getInstance().post(FileEvent(target.path))
    }

    override fun onError(error: Throwable) {
        viewModel.copyItems.remove(item)
        NotificationHelper2.getInstance(viewModel.getApplication()).showFailure(item.name, true)
        viewModel.message.value = error.message
    }
}
