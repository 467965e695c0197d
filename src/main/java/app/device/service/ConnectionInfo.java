package app.device.service;

import java.io.Serializable;

/**
 * How the registrar reaches a device; it keeps none here (see RegistrarService).
 */
@SuppressWarnings("serial")
public final class ConnectionInfo implements Serializable {
}
