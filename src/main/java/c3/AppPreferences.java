package c3;

import android.content.SharedPreferences;

/**
 * The app's own settings file ("MyPref"), set by App.onCreate.
 */
public final class AppPreferences {
    public static SharedPreferences preferences;
}
