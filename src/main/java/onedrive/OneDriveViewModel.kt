package onedrive

import android.app.Application
import android.content.Context
import android.os.Environment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import api.GraphService
import clipboard.ClipboardMode
import com.cloud.filecloudmanager.R
import drive.item.DriveItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import model.ItemResult
import java.io.File

/**
 * The OneDrive screen's state: the open folder's items, the item picked for copy or cut and how,
 * the queue of files to upload, and the drive's root item (its drive id).
 */
class OneDriveViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val context: Context = application

    @JvmField
    val folderItems = MutableLiveData<List<DriveItem>>(ArrayList())

    @JvmField
    val loading = MutableLiveData(false)

    @JvmField
    val message = MutableLiveData<String?>()

    /** The item picked for copy or cut. */
    @JvmField
    val selectedItem = MutableLiveData<DriveItem?>()

    @JvmField
    var clipboardMode = ClipboardMode.None

    @JvmField
    val uploading = MutableLiveData(false)

    /** Paths of the picked files still to upload; the first is the one uploading. */
    @JvmField
    val fileUpload = ArrayList<String>()

    /** Files being downloaded. */
    @JvmField
    val copyItems = ArrayList<DriveItem>()

    @JvmField
    var currentItem: ItemResult? = null

    @JvmField
    val disposables = CompositeDisposable()

    val driveId: String?
        get() = currentItem?.parentReference?.driveId

    fun isBusy(): Boolean = copyItems.isNotEmpty()

    fun isUploading(): Boolean = uploading.value == true

    /** Reads the drive's root item and lists the root; onFailure runs when the listing fails. */
    fun loadRoot(onFailure: () -> Unit) {
        val api = api()
        disposables.add(
            api.root.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(LibraryCallback(this, 11)) { error -> message.value = error.message }
        )
        disposables.add(
            api.rootChildren.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LibraryCallback(this, 0))
                .doFinally(LibraryCallback(this, 1))
                .subscribe(LibraryCallback(this, 2)) { error ->
                    message.value = error.message
                    onFailure()
                }
        )
    }

    /**
     * Asks Graph for an upload session for the file in the folder (null: the root). The session's
     * answer goes to GraphResponseHandler's upload case, which sends the chunks.
     */
    fun uploadFile(path: String, folder: DriveItem?) {
        val file = File(path)
        disposables.add(
            api().createUploadSession(folder?.id ?: "root", file.name)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LibraryCallback(this, 9))
                .doFinally(LibraryCallback(this, 10))
                .subscribe(GraphResponseHandler(this, path, folder, 8, false), FileUploadCallback(this, file, path, folder, 1))
        )
    }

    /** Takes a finished (or failed) upload off the queue and starts the next one. */
    fun finishUpload(path: String, folder: DriveItem?) {
        fileUpload.remove(path)
        if (fileUpload.isEmpty()) {
            uploading.value = false
        } else {
            uploadFile(fileUpload[0], folder)
        }
    }

    /**
     * Downloads the item to the app's folder (Download/folder_save_name on external storage): the
     * answer goes to GraphResponseHandler's download case, which writes the file.
     */
    fun download(item: DriveItem) {
        val folder = File(Environment.getExternalStorageDirectory().toString() + File.separator +
                Environment.DIRECTORY_DOWNLOADS + File.separator + context.getString(R.string.folder_save_name))
        folder.mkdirs()
        copyItems.add(item)
        disposables.add(
            api().download(item.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(GraphResponseHandler(this, item, File(folder, item.name), 6, false)) { error ->
                    copyItems.remove(item)
                    message.value = error.message
                }
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    private fun api(): GraphService = ApiClient.getClient(GRAPH_URL)

    companion object {
        const val GRAPH_URL = "https://graph.microsoft.com/v1.0/"
    }
}
