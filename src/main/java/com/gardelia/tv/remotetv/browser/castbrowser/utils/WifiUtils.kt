package com.gardelia.tv.remotetv.browser.castbrowser.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

object WifiUtils {
    /** Opens the system Wi-Fi settings, where the user joins the TV's network. */
    fun openSettingWifi(context: Context) {
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}
