package app.thread;

/**
 * Null-safe checks the SDK uses on strings and values.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * A callback's service id: "cb_", then the callback's name and its number, as the registrar
     * hands them out (RegistrarService.registerCallback), e.g. "cb_RegistrarListener_2".
     */
    public static boolean isCallbackRecord(String serviceId) {
        return serviceId != null && serviceId.matches("cb_.+_\\d+");
    }
}
