package platform;

/**
 * Constant order sets the ordinal values, so reordering changes ordinal() results.
 */
public enum StorageScope {
    /**
     * Scoped to the current application.
     */
    AppLocal,

    /**
     * Scoped to the current device.
     */
    DeviceGlobal,

    Default;
}
