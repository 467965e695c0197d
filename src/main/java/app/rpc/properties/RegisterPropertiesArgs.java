/*
 * Groups the publisher, property list and source device for a registerProperties call; the
 * descriptors below give each one its Thrift type and its id, 1 through 3.
 */
package app.rpc.properties;

import java.io.Serializable;
import java.util.List;

import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import org.apache.thrift.protocol.TField;

public final class RegisterPropertiesArgs implements Serializable {

    public RegisterPropertiesArgs() {
    }

    public DiscoveryRecord publisher;
    public List properties;
    public DeviceInfo sourceDevice;

    public RegisterPropertiesArgs(DiscoveryRecord publisher, List<Property> properties, DeviceInfo sourceDevice) {
        this();

        this.publisher = publisher;
        // The list is kept by reference, not copied.
        this.properties = properties;
        this.sourceDevice = sourceDevice;
    }

    /**
     * Type 12 is a struct field and type 15 a list field.
     */
    public static final TField PUBLISHER_DESC = new TField("publisher", (byte) 12, (short) 1);
    public static final TField PROPERTIES_DESC = new TField("properties", (byte) 15, (short) 2);
    public static final TField SOURCE_DEVICE_DESC = new TField("sourceDevice", (byte) 12, (short) 3);

}
