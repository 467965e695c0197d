/*
 * Context helpers that report whether a Wi-Fi or mobile network is connected, check that every
 * permission in a list is granted, and switch the app locale from a language code.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.extension

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * Scans every network entry; any connected WIFI or MOBILE entry gives true, other types are
 * ignored, and an empty list gives false.
 */
fun Context.hasNetworkConnection(): Boolean {
    var hasWifi = false
    var hasMobileData = false
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfos = connectivityManager.allNetworkInfo
    for (info in networkInfos) {
        if (info.typeName.equals("WIFI", ignoreCase = true)) if (info.isConnected) hasWifi =
            true
        if (info.typeName.equals("MOBILE", ignoreCase = true)) if (info.isConnected) hasMobileData =
            true
    }
    return hasWifi || hasMobileData
}

/**
 * Stops at the first denied permission, and an empty array counts as granted.
 */
fun Context.hasPermission(permissions: Array<String>): Boolean {
    for (permission in permissions) {
        val result =
            ContextCompat.checkSelfPermission(this, permission)
        if (result == PackageManager.PERMISSION_DENIED) {
            return false
        }
    }
    return true
}

fun Context.setLocale(languageCode: String?) {
    val resources = resources
    val config: Configuration = resources.configuration
    val locale =
        if (languageCode.isNullOrEmpty()) Locale.getDefault() else Locale(languageCode.substringBefore("-r"), languageCode.substringAfter("-r", ""))
    // Null or empty input reuses the current default, which an earlier call may already have
    // changed.
    Locale.setDefault(locale)
    config.setLocale(locale)

    config.setLayoutDirection(locale)
    createConfigurationContext(config)
    resources.updateConfiguration(config, resources.displayMetrics)
}
