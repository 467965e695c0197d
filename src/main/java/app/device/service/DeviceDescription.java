/*
 * Wraps a single DiscoveryRecord, set either through the constructor or by read. read parses a
 * Thrift struct until its stop field and hands the nested record to DiscoveryRecord.read.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

@SuppressWarnings({ "all", "unchecked", "serial" })
public final class DeviceDescription implements Serializable {
  // Type 12 marks a nested struct, and id 1 is the only id read accepts.
  public static final TField descriptionField = new TField("description", (byte) 12, (short) 1);

  public DiscoveryRecord description;

  // The given record is stored by reference, with no copy made here.
  public DeviceDescription(DiscoveryRecord description) {
    this();
    
    this.description = description;
  }

  public DeviceDescription() {
    super();
  }

  // Each matching field creates a fresh DiscoveryRecord, so if id 1 appears twice, the last one
  // read wins.
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (schemeField.type == 0) { 
        break;
      }
      // Only id 1 with type 12 fills description. Any other id or type is skipped and leaves
      // description unchanged.
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == (byte) 12) {
            this.description = new DiscoveryRecord();
            this.description.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

}
