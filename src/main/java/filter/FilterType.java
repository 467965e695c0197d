package filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A subscriber's filter for the endpoint discovery service, from the string map it subscribes
 * with: "ServiceId" (the service wanted), "Channels" (transports, comma-separated), "Proximity"
 * (present for a timed search), "SameAccount" and "SameAccountUnlessCloud" ("true" or "false").
 * Two filters with the same map are the same filter.
 */
public final class FilterType {
    /** Transports whose explorers find devices without a timed search. */
    public static final List<String> passiveChannels = Collections.unmodifiableList(Arrays.asList("inet", "cloud"));

    public final Map filterMap;
    public final boolean sameAccount;
    public final Boolean sameAccountUnlessCloud;

    public FilterType(Map filterMap) {
        this.filterMap = filterMap;
        this.sameAccount = Boolean.parseBoolean((String) filterMap.get("SameAccount"));
        this.sameAccountUnlessCloud = Boolean.valueOf((String) filterMap.get("SameAccountUnlessCloud"));
    }

    public String getServiceId() {
        return (String) filterMap.get("ServiceId");
    }

    /** A new, changeable list of the transports named, in order; empty when none is. */
    public static List parseChannels(String channels) {
        ArrayList<String> list = new ArrayList<>();
        if (channels != null) {
            for (String channel : channels.split(",")) {
                if (!channel.trim().isEmpty()) {
                    list.add(channel.trim());
                }
            }
        }
        return list;
    }

    /** The transports named that need a timed search. */
    public List getActiveTransports() {
        List channels = parseChannels((String) filterMap.get("Channels"));
        channels.removeAll(passiveChannels);
        return channels;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FilterType && filterMap.equals(((FilterType) other).filterMap);
    }

    @Override
    public int hashCode() {
        return filterMap.hashCode();
    }

    @Override
    public String toString() {
        return "Filter" + filterMap;
    }
}
