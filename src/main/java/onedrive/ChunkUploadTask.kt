package onedrive

import api.ApiClient
import drive.item.DriveItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.RequestBody
import retrofit2.Response
import utils.NotificationHelper2
import java.io.File

/**
 * Sends a picked file's bytes to its upload session (uploadUrl), one chunk after the other, each with
 * its Content-Range, moving the upload notification; the last chunk's answer (the new item) goes to
 * FileUploadCallback kind 0, a failure to kind 2.
 */
class ChunkUploadTask(
    @JvmField val viewModel: OneDriveViewModel, @JvmField val uploadUrl: String, @JvmField val file: File,
    @JvmField val path: String, @JvmField val folder: DriveItem?
) : Consumer<ByteArray> {
    override fun accept(bytes: ByteArray) {
        val api = ApiClient.getClient(OneDriveViewModel.GRAPH_URL)
        viewModel.disposables.add(Single.fromCallable {
            var offset = 0
            var response: Response<DriveItem>
            do {
                val end = minOf(offset + CHUNK_SIZE, bytes.size)
                val chunk = RequestBody.create(null, bytes.copyOfRange(offset, end))
                response = api.uploadChunk(uploadUrl, "bytes $offset-${end - 1}/${bytes.size}", chunk).blockingGet()
                NotificationHelper2.getInstance(viewModel.getApplication()).updateProgress(
                    (end * 100L / bytes.size).toInt(), file.name, false)
                offset = end
            } while (offset < bytes.size && response.code() == 202)
            response
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(FileUploadCallback(viewModel, file, path, folder, 0), FileUploadCallback(viewModel, file, path, folder, 2)))
    }

    companion object {
        /** Graph wants chunks in multiples of 320 KiB. */
        const val CHUNK_SIZE = 320 * 1024
    }
}
