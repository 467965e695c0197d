package com.gardelia.tv.remotetv.browser.castbrowser.utils

import android.content.Context
import com.gardelia.tv.remotetv.browser.castbrowser.extension.setLocale
import locale.LocaleHelper
import java.util.Locale

object Utils {
    /** Applies the language saved by LanguageActivity to the context's resources. */
    fun setLocale(context: Context) {
        context.setLocale(LocaleHelper.getLanguage())
    }

    /** A duration in milliseconds as mm:ss under an hour, and as h:mm:ss from an hour on. */
    fun formatDurationLong(durationMs: Long): String {
        val totalSeconds = durationMs / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }

    /** The same format for the Int milliseconds that MediaPlayer reports. */
    fun formatDurationInt(durationMs: Int): String = formatDurationLong(durationMs.toLong())

    /** The picture embedded in the audio file at path, or null. */
    fun getAlbumArt(path: String, context: Context): ByteArray? = FileUtils.getAlbumArt(path, context)
}
