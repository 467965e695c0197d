package onedrive

import java.io.File
import java.util.concurrent.Callable

/** Reads the bytes of a file picked for upload (kind 8, the upload session's), for its chunks. */
class FileReadTask(@JvmField val kind: Int, @JvmField val viewModel: OneDriveViewModel, @JvmField val file: File) :
    Callable<ByteArray> {
    override fun call(): ByteArray = file.readBytes()
}
