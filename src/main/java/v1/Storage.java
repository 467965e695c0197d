package v1;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The device holder's stored values, kept in the application's preferences file
 * "WhisperLinkDeviceStore"; load reads them in.
 */
public final class Storage {
    public final SharedPreferences preferences;
    public final Map<String, Object> values = new HashMap<>();

    public Storage(Context context) {
        this.preferences = context.getSharedPreferences("WhisperLinkDeviceStore", Context.MODE_PRIVATE);
    }

    public synchronized void load() {
        values.clear();
        values.putAll(preferences.getAll());
    }
}
