/*
 * Holds the outcome of merging a device's services: whether the device changed, which routes
 * changed, and maps of the services found, lost and changed. toString gives a one-line summary for
 * logs. The collections start null, and null stands for empty.
 */
package discovery;

import app.device.service.DeviceServices;
import app.device.service.DiscoveryRecord;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MergeResult {
    public Map servicesFound = null;
    public boolean deviceChanged;
    public ArrayList routesChanged = null;
    public DeviceServices mergeData;
    public Map servicesLost = null;
    public Map servicesChanged = null;

    /**
     * Creates the list on first use, so routesChanged stays null until a route is added.
     */
    public static void addChangedRoute(MergeResult info, String name) {
        if (info.routesChanged == null) info.routesChanged = new ArrayList();
        info.routesChanged.add(name);
    }

    /**
     * Needs mergeData and its device to be non-null; null collections print as empty.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("MergeResult uuid=");
        sb.append(mergeData.device.uuid);
        sb.append(" acct=");
        sb.append(mergeData.device.accountHint);
        sb.append(" deviceChanged=");
        sb.append(deviceChanged);
        sb.append(" routesChanged=");
        Collection c = routesChanged;
        if (c == null) c = Collections.emptyList();
        sb.append(c);
        sb.append(" svcFound=");
        Map m = servicesFound;
        if (m == null) m = Collections.emptyMap();
        sb.append(m.keySet());
        sb.append(" svcLost=");
        m = servicesLost;
        if (m == null) m = Collections.emptyMap();
        sb.append(m.keySet());
        sb.append(" svcs=[");
        m = servicesFound;
        if (m == null) {
            m = Collections.emptyMap();
        }
        String services;
        // When the service count equals the found count, a placeholder replaces the id list: three
        // services with three found print svcs=[<same_as_found>].
        if (mergeData.services.size() == m.size()) {
            services = "<same_as_found>]";
        } else {
            for (DiscoveryRecord record : (List<DiscoveryRecord>) mergeData.services) {
                sb.append(record.serviceId);
                sb.append(" ");
            }
            services = "]";
        }
        sb.append(services);
        sb.append(" svcChanged=");
        m = servicesChanged;
        if (m == null) m = Collections.emptyMap();
        sb.append(m.keySet());
        return sb.toString();
    }
}
