package helpers;

import java.util.HashMap;
import java.util.Objects;

/**
 * Small helpers the SDK uses on maps and values.
 */
public final class MapUtils {
    private MapUtils() {
    }

    public static HashMap<String, String> hashMapOf(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static <T> T checkNotNull(T value) {
        return Objects.requireNonNull(value);
    }
}
