package files

/**
 * File names taken from paths: "/a/b/song.mp3" gives "song.mp3", and "song" without the
 * extension. A null path gives "".
 */
object FileExtensions {
    @JvmStatic
    fun getName(path: String?): String = path?.substringAfterLast('/') ?: ""

    @JvmStatic
    fun getBaseName(path: String?): String = getName(path).substringBeforeLast('.')

    /** "song.mp3" gives "mp3"; a name without a dot gives "". */
    @JvmStatic
    fun getExtension(path: String?): String = getName(path).substringAfterLast('.', "")
}

val String?.cutName: String
    get() = FileExtensions.getName(this)

fun String?.getFileNameFromPath(): String = FileExtensions.getName(this)
