package locale

import android.content.SharedPreferences

/**
 * Holds the language the user picked. App.onCreate sets preferences; LanguageActivity saves the
 * code under "language_config".
 */
object LocaleHelper {
    lateinit var preferences: SharedPreferences

    /** The saved language code, or "" while none has been picked. */
    fun getLanguage(): String = preferences.getString("language_config", "") ?: ""
}
