/*
 * Carries one device's info together with its list of service descriptions, and converts it to and
 * from a Thrift struct. write emits only the non-null members, followed by the stop marker. read
 * fills only the fields it finds, so a member that was null on the writing side is still null
 * after read.
 */
package app.device.service;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

/**
 * A device together with the descriptions of the services it offers. Null members are left out
 * when written.
 */
@SuppressWarnings("serial")
public final class DeviceServices implements Serializable {
  public static final TField deviceField = new TField("device", (byte) 12, (short) 1);
  public static final TField servicesField = new TField("services", (byte) 15, (short) 2);

  public DeviceInfo device;
  public List<DiscoveryRecord> services;

  public DeviceServices() {
  }

  /**
   * Keeps the caller's list itself, not a copy, so later changes to that list show up in what
   * write sends.
   */
  public DeviceServices(DeviceInfo device, List<DiscoveryRecord> services) {
    this.device = device;
    this.services = services;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      // A field matches only when its id and wire type both agree. For example, id 1 sent as a
      // string is skipped and device stays null.
      if (field.id == 1 && field.type == 12) {
        this.device = new DeviceInfo();
        this.device.read(iprot);
      } else if (field.id == 2 && field.type == 15) {
        TList list = iprot.readListBegin();
        this.services = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          DiscoveryRecord record = new DiscoveryRecord();
          record.read(iprot);
          this.services.add(record);
        }
        iprot.readListEnd();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct("DeviceServices"));
    if (this.device != null) {
      oprot.writeFieldBegin(deviceField);
      this.device.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.services != null) {
      oprot.writeFieldBegin(servicesField);
      // Element type 12 marks every entry as a struct. The count comes from services.size() before
      // any record is written.
      oprot.writeListBegin(new TList((byte) 12, this.services.size()));
      for (DiscoveryRecord record : this.services) {
        record.write(oprot);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
