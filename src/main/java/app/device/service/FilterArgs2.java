/*
 * Holds one DeviceFilter and fills it from a Thrift struct. read walks the incoming fields until
 * the stop marker, keeps only field 1 when it is a struct, and hands the stream to
 * DeviceFilter.read for that field's contents.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class FilterArgs2 implements Serializable {
    /**
     * Descriptor for filter: id 1 with type 12, the same pair that read checks before parsing a
     * field.
     */
    public static final TField FILTER_FIELD = new TField("filter", (byte) 12, (short) 1);
    public DeviceFilter filter;

    public FilterArgs2() {
    }

    /**
     * Only field id 1 with type 12 fills filter. Other ids or types are skipped and dropped.
     */
    public final void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField readFieldBegin = protocol.readFieldBegin();
            byte b = readFieldBegin.type;
            // field type 0 marks the end of the struct
            if (b == 0) {
                protocol.readStructEnd();
                return;
            } else if (readFieldBegin.id != 1 || b != 12) {
                TProtocolUtil.skip(protocol, b);
            } else {
                DeviceFilter deviceFilter = new DeviceFilter();
                // filter is set before DeviceFilter.read runs, so an exception there leaves filter
                // on the partly read object. A second field 1 replaces the first.
                this.filter = deviceFilter;
                deviceFilter.read(protocol);
            }
            protocol.readFieldEnd();
        }
    }

    public FilterArgs2(DeviceFilter deviceFilter) {
        this.filter = deviceFilter;
    }
}
