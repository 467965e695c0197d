/*
 * Groups the publisher, list of changed properties and source device for a
 * publisherPropertiesChanged call; PropertyClient writes each non-null field using these
 * descriptors.
 */
package app.rpc.properties;

import java.io.Serializable;
import java.util.List;

import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import org.apache.thrift.protocol.TField;

public final class PublisherPropertiesChangedArgs implements Serializable {

    public PublisherPropertiesChangedArgs() {
    }

    public DiscoveryRecord publisher;
    public List changedProperties;
    public DeviceInfo sourceDevice;

    public PublisherPropertiesChangedArgs(DiscoveryRecord publisher, List<Property> changedProperties, DeviceInfo sourceDevice) {
        this();

        this.publisher = publisher;
        // The caller's list is stored as is, not copied, so edits made before the call is written
        // are sent.
        this.changedProperties = changedProperties;
        this.sourceDevice = sourceDevice;
    }

    public static final TField PUBLISHER_DESC = new TField("publisher", (byte) 12, (short) 1);
    /**
     * Type 15 is Thrift's list type; this field goes out as changedProperties with id 2.
     */
    public static final TField PROPERTIES_DESC = new TField("changedProperties", (byte) 15, (short) 2);
    public static final TField SOURCE_DEVICE_DESC = new TField("sourceDevice", (byte) 12, (short) 3);

}
