package app.device.service;

import java.io.Serializable;

/**
 * The reply of discoveryComplete carries no fields.
 */
@SuppressWarnings("serial")
public final class DiscoveryCompleteResult implements Serializable {
}
