/*
 * Groups a device, its DiscoveryRecord description and an explorer identifier, and fills them from
 * a Thrift protocol stream. read loops over incoming fields until the stop marker, dispatches on
 * field id, and accepts each field only with its expected type, 12 for the two structs and 11 for
 * the string; anything else is skipped.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class ExplorerDevice implements java.io.Serializable {
    public static final TField DEVICE_DESC = new TField(
            "device",(byte)12,(short)1);
    /**
     * The name in this descriptor is not consulted by read, which matches field 2 by id and type
     * alone.
     */
    public static final TField DESCRIPTION_DESC = new TField(
            "descriprion",(byte)12,(short)2);
    public static final TField EXPLORER_ID_DESC = new TField(
            "explorerId",(byte)11,(short)3);
    
    public DeviceInfo device;
    public DiscoveryRecord description;
    public String explorerId;
    
    public ExplorerDevice() {
    }
    
    public ExplorerDevice(
    		DeviceInfo device,
    		DiscoveryRecord description,
			String explorerId
			) {
    	this();
    	this.device = device;
    	this.description = description;
    	this.explorerId = explorerId;
    }
    
    /**
     * Fields missing from the stream are not reset, so reading into a reused instance keeps
     * earlier values for them.
     */
    public void read(TProtocol prot) throws TException {
        prot.readStructBegin();
        while (true) {
            TField field = prot.readFieldBegin();
            // type 0 ends the struct
            if (field.type == 0) {
                break;
            } 
            switch (field.id) {
                case 1:
                    if (field.type == 12) {
                        // A fresh DeviceInfo is created before reading, so a nested record never
                        // merges with the one held before.
                        this.device = new DeviceInfo();
                        device.read(prot);
                    } else {
                        TProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 12) {
                        this.description = new DiscoveryRecord();
                        description.read(prot);
                    } else {
                        TProtocolUtil.skip(prot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.explorerId = prot.readString();
                    } else {
                        TProtocolUtil.skip(prot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(prot, field.type);
                    break;
            }
            prot.readFieldEnd();
        }
        prot.readStructEnd();
    }
    
}
