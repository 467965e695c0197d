package rx

import drive.item.DriveItem
import io.reactivex.rxjava3.functions.Consumer
import model.ErrorListener
import model.FailureListener
import onedrive.OneDriveViewModel
import remote.OneDriveCallback
import retrofit2.Response

/**
 * The answer to a OneDrive rename (kind 10) or new folder (kind 11): the item the server sends back
 * replaces the listed one with its id, or joins the list; a rename's callback then gets the code. A
 * failed request's message goes to the callback.
 */
class CallbackConsumer(@JvmField val kind: Int, @JvmField val viewModel: OneDriveViewModel, @JvmField val callback: Any) :
    Consumer<Response<DriveItem>> {
    override fun accept(response: Response<DriveItem>) {
        val item = response.body()
        if (!response.isSuccessful || item == null) {
            if (kind == 10) (callback as ErrorListener).onError(response.message()) else (callback as FailureListener).onError(response.message())
            return
        }
        val items = ArrayList(viewModel.folderItems.value.orEmpty())
        val index = items.indexOfFirst { it.id == item.id }
        if (index >= 0) items[index] = item else items.add(item)
        viewModel.folderItems.value = items
        if (kind == 10) {
            (callback as OneDriveCallback).onResult(response.code())
        }
    }
}
