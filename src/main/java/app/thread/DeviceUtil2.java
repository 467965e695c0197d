/*
 * Keeps device records: stores or clears a device-type string in a device's nested capability map,
 * and copies or merges a named route from one device into another. setDeviceType builds any
 * missing extendedInfo, capabilities and entries containers when setting, but removes the key only
 * when all three already exist. copyRoute chooses between merging into the destination's existing
 * route and adding a copy of the source route. mergeRoute returns true only if some field of the
 * destination changed.
 */
package app.thread;

import app.device.service.DeviceInfo;
import app.device.service.ExtendedInfo;
import app.device.service.Route;
import app.device.service.VersionedDictionary;

import java.util.HashMap;
import java.util.Map;

public final class DeviceUtil2 {
  public static void setDeviceType(String paramString, DeviceInfo paramDeviceInfo) {
    // A null type means clear: the key is removed, and a missing container anywhere in the chain
    // leaves the device as it is rather than creating empty structures.
    if (paramString == null) {
      ExtendedInfo extendedInfo = paramDeviceInfo.extendedInfo;
      if (extendedInfo != null) {
        VersionedDictionary capabilities = extendedInfo.capabilities;
        if (capabilities != null) {
          Map entries = capabilities.entries;
          if (entries != null) entries.remove("dev.amazon.device.type");
        }
      }
    } else {
      if (paramDeviceInfo.extendedInfo == null)
        paramDeviceInfo.extendedInfo = new ExtendedInfo();
      if (paramDeviceInfo.extendedInfo.capabilities == null)
        paramDeviceInfo.extendedInfo.capabilities = new VersionedDictionary();
      if (paramDeviceInfo.extendedInfo.capabilities.entries == null)
        paramDeviceInfo.extendedInfo.capabilities.entries = new HashMap();
      Map entries = paramDeviceInfo.extendedInfo.capabilities.entries;
      entries.put("dev.amazon.device.type", paramString);
    }
  }

  public static boolean copyRoute(DeviceInfo paramDeviceInfoTo, DeviceInfo paramDeviceInfoFrom, String paramString) {
    // When the destination already has a route under this key, the source route is merged into it
    // field by field; a source without that key gives null, which mergeRoute turns into false.
    if (paramDeviceInfoTo.routes != null
        && paramDeviceInfoTo.routes.containsKey(paramString)) {
      return mergeRoute(
          (Route) paramDeviceInfoTo.routes.get(paramString), (Route) paramDeviceInfoFrom.routes.get(paramString));
    }
    // Otherwise a new Route built from the source one is stored, so the two devices do not hold
    // the same Route object.
    Route r10 = (Route) paramDeviceInfoFrom.routes.get(paramString);
    if (r10 != null) {
      paramDeviceInfoTo.putRoute(paramString, new Route(r10));
      return true;
    }
    return false;
  }

  // Copies every set field of the source route that differs; returns whether anything changed.
  public static boolean mergeRoute(Route paramRouteTo, Route paramRouteFrom) {
    if (paramRouteFrom == null || paramRouteTo == null) {
      Log2.debug("WPDeviceUtil", "Routes are not complete.", null);
      return false;
    }
    boolean updated = false;
    if (paramRouteFrom.ipv4 != null && !paramRouteFrom.ipv4.equals(paramRouteTo.ipv4)) {
      paramRouteTo.ipv4 = paramRouteFrom.ipv4;
      updated = true;
    }
    if (paramRouteFrom.ipv6 != null && !paramRouteFrom.ipv6.equals(paramRouteTo.ipv6)) {
      paramRouteTo.ipv6 = paramRouteFrom.ipv6;
      updated = true;
    }
    if (paramRouteFrom.hardwareAddr != null && !paramRouteFrom.hardwareAddr.equals(paramRouteTo.hardwareAddr)) {
      paramRouteTo.hardwareAddr = paramRouteFrom.hardwareAddr;
      updated = true;
    }
    // Ports are plain ints, so unlike the string fields they are copied whenever they differ, even
    // when the source holds zero; e.g. source 0 against destination 8080 sets 0 and marks the
    // route updated.
    if (paramRouteFrom.unsecurePort != paramRouteTo.unsecurePort) {
      paramRouteTo.setUnsecurePort(paramRouteFrom.unsecurePort);
      updated = true;
    }
    if (paramRouteFrom.securePort != paramRouteTo.securePort) {
      paramRouteTo.setSecurePort(paramRouteFrom.securePort);
      updated = true;
    }
    // A null or empty source uri never overwrites, and these early returns keep any update flag
    // set by the fields above.
    if (ObjectUtil.isNullOrEmpty(paramRouteFrom.uri)) return updated;
    if (paramRouteFrom.uri.equals(paramRouteTo.uri)) return updated;
    paramRouteTo.uri = paramRouteFrom.uri;
    return true;
  }
}
