/*
 * Holds a single nested DiscoveryRecord and fills it from a Thrift protocol stream. read walks the
 * fields until the stop marker, accepts only field 1 when it carries a struct, and skips every
 * other field, so unknown or mistyped input is passed over rather than failing.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class DataExporterRequest implements java.io.Serializable {
    public static final TField DATA_EXPORTER_DESC = new TField(
            "dataExporter",(byte)12,(short)1);
    
    public DiscoveryRecord dataExporter;
    
    public DataExporterRequest() {
    }
    
    public DataExporterRequest(
    		DiscoveryRecord dataExporter
			) {
    	this();
    	this.dataExporter = dataExporter;
    }
    
    /**
     * Fields not present in the stream keep whatever value they held before, and a repeated field
     * 1 replaces the record read earlier.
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
                        this.dataExporter = new DiscoveryRecord();
                        dataExporter.read(prot);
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
