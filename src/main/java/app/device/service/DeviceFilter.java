package app.device.service;

import java.io.Serializable;

/**
 * Which devices getKnownDevices returns; a filter without conditions (or none) returns every
 * reachable device.
 */
@SuppressWarnings("serial")
public final class DeviceFilter implements Serializable {
}
