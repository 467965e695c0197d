/*
 * Copies a download's body into the target file in 8 KiB reads, showing the notification at 0 and
 * then updating the percent after each write. Both streams are closed by their use blocks even if
 * a read or write throws, and the throw goes to the Action's subscriber.
 */
package onedrive

import drive.item.DriveItem
import io.reactivex.rxjava3.functions.Action
import utils.NotificationHelper2
import java.io.File
import java.io.InputStream

/** Writes a OneDrive download's body into its local file, moving the download notification. */
class ExplorerManager(
    @JvmField val viewModel: OneDriveViewModel, @JvmField val item: DriveItem, @JvmField val target: File,
    @JvmField val body: InputStream
) : Action {
    override fun run() {
        val notifications = NotificationHelper2.getInstance(viewModel.getApplication())
        notifications.showProgress(0, item.name, true)
        body.use { input ->
            target.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var written = 0L
                var read = input.read(buffer)
                // A read of -1 marks the end of the stream.
                while (read >= 0) {
                    output.write(buffer, 0, read)
                    written += read
                    // A size of zero or less skips progress, which avoids dividing by zero; for
                    // example, 4096 of 8192 bytes shows 50.
                    if (item.size > 0) notifications.updateProgress((written * 100 / item.size).toInt(), item.name, true)
                    read = input.read(buffer)
                }
            }
        }
    }
}
