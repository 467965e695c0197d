package txtrecord;

import app.discovery.AvahiService;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Random;

import javax.jmdns.ServiceInfo;

/**
 * A resolved mDNS service with its TXT record as a map of strings, and the record parsed from its
 * service name, if any. random is shared by the SDK's mDNS code and is used under this class's
 * lock.
 */
public final class TxtRecordUtil {
    public static final Random random = new Random();

    public final ServiceInfo serviceInfo;
    public final AvahiService avahiService;
    public final HashMap<String, String> txtRecord = new HashMap<>();

    public TxtRecordUtil(ServiceInfo serviceInfo, AvahiService avahiService) {
        this.serviceInfo = serviceInfo;
        this.avahiService = avahiService;
        Enumeration<String> names = serviceInfo.getPropertyNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            txtRecord.put(name, serviceInfo.getPropertyString(name));
        }
    }

    /** The number the value holds, or fallback when it holds none. */
    public static int parseInt(int fallback, String value) {
        if (value == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
