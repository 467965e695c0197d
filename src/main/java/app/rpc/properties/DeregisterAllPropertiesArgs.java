/*
 * Groups the publisher record and source device for a deregisterAllProperties call; PropertyClient
 * writes each non-null field with the descriptors below.
 */
package app.rpc.properties;

import java.io.Serializable;

import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import org.apache.thrift.protocol.TField;

public final class DeregisterAllPropertiesArgs implements Serializable {

    public DeregisterAllPropertiesArgs() {
    }

    public DiscoveryRecord publisher;
    public DeviceInfo sourceDevice;

    public DeregisterAllPropertiesArgs(DiscoveryRecord publisher, DeviceInfo sourceDevice) {
        this();

        this.publisher = publisher;
        this.sourceDevice = sourceDevice;
    }

    /**
     * Type 12 is Thrift's struct type; ids 1 and 2 tag the two fields on the wire.
     */
    public static final TField PUBLISHER_DESC = new TField("publisher", (byte) 12, (short) 1);
    public static final TField SOURCE_DEVICE_DESC = new TField("sourceDevice", (byte) 12, (short) 2);

}
