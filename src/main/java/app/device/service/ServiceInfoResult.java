package app.device.service;

import java.io.Serializable;

import org.apache.thrift.protocol.TField;

/**
 * Reply of getLocalService: the service's description as field id 0. It may stay null.
 */
@SuppressWarnings("serial")
public final class ServiceInfoResult implements Serializable {
    public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short) 0);
    public DiscoveryRecord success;
}
