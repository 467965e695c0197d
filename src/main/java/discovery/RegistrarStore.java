package discovery;

import java.util.HashMap;

/**
 * The data exporters registered on this device, by the data provider they export for.
 */
public final class RegistrarStore {
    public static RegistrarStore instance;
    public final HashMap exporters = new HashMap();
}
