package com.gardelia.tv.remotetv.browser.castbrowser.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file for values the app keeps across launches, such as the ad network of the
 * install ("admob_network") and whether the home screen was shown ("show_home"). init runs once
 * from the Application; until then getInstance returns null.
 */
public class PreferenceManager {
    private static PreferenceManager instance;
    private final SharedPreferences preferences;

    private PreferenceManager(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preference_manager", Context.MODE_PRIVATE);
    }

    /** Later calls keep the first instance. */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PreferenceManager(context.getApplicationContext());
        }
    }

    public static synchronized PreferenceManager getInstance() {
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
