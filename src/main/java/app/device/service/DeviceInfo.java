package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import rpc.HashBuilder;

/**
 * A device: its uuid, friendly name and device type. Null strings are left out when written.
 */
@SuppressWarnings("serial")
public final class DeviceInfo implements Serializable {
  public static final TField uuidField = new TField("uuid", (byte) 11, (short) 1);
  public static final TField friendlyNameField = new TField("friendlyName", (byte) 11, (short) 2);
  public static final TField deviceTypeField = new TField("deviceType", (byte) 8, (short) 3);

  public String uuid;
  public String friendlyName;
  public int deviceType;

  public DeviceInfo() {
  }

  public DeviceInfo(DeviceInfo other) {
    this.uuid = other.uuid;
    this.friendlyName = other.friendlyName;
    this.deviceType = other.deviceType;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      if (field.id == 1 && field.type == 11) {
        this.uuid = iprot.readString();
      } else if (field.id == 2 && field.type == 11) {
        this.friendlyName = iprot.readString();
      } else if (field.id == 3 && field.type == 8) {
        this.deviceType = iprot.readI32();
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct("DeviceInfo"));
    if (this.uuid != null) {
      oprot.writeFieldBegin(uuidField);
      oprot.writeString(this.uuid);
      oprot.writeFieldEnd();
    }
    if (this.friendlyName != null) {
      oprot.writeFieldBegin(friendlyNameField);
      oprot.writeString(this.friendlyName);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(deviceTypeField);
    oprot.writeI32(this.deviceType);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  public boolean matches(DeviceInfo that) {
    return that != null && java.util.Objects.equals(this.uuid, that.uuid)
        && java.util.Objects.equals(this.friendlyName, that.friendlyName) && this.deviceType == that.deviceType;
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof DeviceInfo && matches((DeviceInfo) that);
  }

  @Override
  public int hashCode() {
    HashBuilder builder = new HashBuilder();
    builder.append(this.uuid);
    builder.append(this.friendlyName);
    builder.append(this.deviceType);
    return builder.result;
  }
}
