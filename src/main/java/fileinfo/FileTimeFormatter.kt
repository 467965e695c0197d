package fileinfo

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileTimeFormatter {
    /** The day the file was last changed, as dd/MM/yyyy; a missing file gives 01/01/1970. */
    fun format(file: File): String =
        SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(file.lastModified()))
}
