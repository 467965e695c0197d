/*
 * Holds a device record, a discovery record for the callback target and two optional strings, and
 * moves them to and from a Thrift protocol. read fills fields by id and wire type and skips
 * anything it does not expect. write calls ClientEventHandler.beginStruct and then emits only the
 * non-null fields. matches, hashCode and toString all treat a null field as absent, so two
 * instances match only when the same fields are present with equal values.
 */
package app.device.service;

import app.rpc.ClientEventHandler;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import rpc.HashBuilder;

import java.io.IOException;
import java.io.Serializable;

@SuppressWarnings({ "all", "unchecked", "serial" })
public final class DeviceCallback implements Serializable {
  // Type 12 is a nested Thrift struct and 11 is a string. Ids 1 to 4 are the values read switches
  // on and write emits.
  public static final TField deviceField = new TField("device", (byte) 12, (short) 1);
  public static final TField callbackServiceField = new TField("callbackService", (byte) 12, (short) 2);
  public static final TField commChannelIdField = new TField("commChannelId", (byte) 11, (short) 3);
  public static final TField connInfoField = new TField("connInfo", (byte) 11, (short) 4);

  public DeviceInfo device;
  public DiscoveryRecord callbackService;
  public String commChannelId;
  public String connInfo;

  // commChannelId and connInfo stay null here, so write leaves them out until they are assigned.
  public DeviceCallback(DeviceInfo device, DiscoveryRecord callbackService) {
    this();
    
    this.device = device;
    this.callbackService = callbackService;
  }

  public DeviceCallback() {
    super();
  }

  // Nested records are rebuilt through new DeviceInfo(...) and new DiscoveryRecord(...) from the
  // originals. Strings are shared by reference because String is immutable. Null fields in other
  // stay null in the copy.
  public DeviceCallback(DeviceCallback other) {
    super();
    if (other.device != null) {
      this.device = new DeviceInfo(other.device);
    }
    if (other.callbackService != null) {
      this.callbackService = new DiscoveryRecord(other.callbackService);
    }
    if (other.commChannelId != null) {
      this.commChannelId = other.commChannelId;
    }
    if (other.connInfo != null) {
      this.connInfo = other.connInfo;
    }
  }

  // A field found in the input overwrites the current value. A field missing from the input keeps
  // whatever this instance already held, so a reused instance can carry older values forward.
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      // field type 0 marks the end of the struct
      if (schemeField.type == 0) { 
        break;
      }
      switch (schemeField.id) {
        case 1:
          // A known id that arrives with the wrong wire type is skipped rather than rejected, and
          // the field keeps its previous value.
          if (schemeField.type == (byte) 12) {
            this.device = new DeviceInfo();
            this.device.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == (byte) 12) {
            this.callbackService = new DiscoveryRecord();
            this.callbackService.read(iprot);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == (byte) 11) {
            this.commChannelId = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == (byte) 11) {
            this.connInfo = iprot.readString();
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids, for example an id of 5 with any type, are skipped so the rest of the struct
        // can still be read.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
          break;
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  // Fields go out in id order 1 to 4. A null field is left out entirely rather than written as
  // empty.
  public void write(TProtocol oprot) throws TException {
    ClientEventHandler.beginStruct("DeviceCallback", oprot);

    if (this.device != null) {
      oprot.writeFieldBegin(deviceField);
      this.device.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.callbackService != null) {
      oprot.writeFieldBegin(callbackServiceField);
      this.callbackService.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.commChannelId != null) {
      oprot.writeFieldBegin(commChannelIdField);
      oprot.writeString(this.commChannelId);
      oprot.writeFieldEnd();
    }
    if (this.connInfo != null) {
      oprot.writeFieldBegin(connInfoField);
      oprot.writeString(this.connInfo);
      oprot.writeFieldEnd();
    }
    // The stop marker is what read's type-0 check looks for to end its loop.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  // Any DeviceCallback is passed to matches, and the class is final, so no subclass can reach this
  // path.
  @Override
  public boolean equals(Object _that) {
    if (_that == null)
      return false;
    if (_that instanceof DeviceCallback)
      return matches((DeviceCallback)_that);
    return false;
  }

  // Each field follows the same rule. If both are null, the field counts as equal. If exactly one
  // is null, the method returns false. Otherwise the values are compared: nested records through
  // their matches, strings through equals. For example, commChannelId "a" against null gives
  // false.
  public boolean matches(DeviceCallback that) {
    if (that == null)
      return false;

    boolean this_present_device = this.device != null;
    boolean that_present_device = that.device != null;
    if (this_present_device || that_present_device) {
      if (!(this_present_device && that_present_device))
        return false;
      if (!this.device.matches(that.device))
        return false;
    }

    boolean this_present_callbackService = this.callbackService != null;
    boolean that_present_callbackService = that.callbackService != null;
    if (this_present_callbackService || that_present_callbackService) {
      if (!(this_present_callbackService && that_present_callbackService))
        return false;
      if (!this.callbackService.matches(that.callbackService))
        return false;
    }

    boolean this_present_commChannelId = this.commChannelId != null;
    boolean that_present_commChannelId = that.commChannelId != null;
    if (this_present_commChannelId || that_present_commChannelId) {
      if (!(this_present_commChannelId && that_present_commChannelId))
        return false;
      if (!this.commChannelId.equals(that.commChannelId))
        return false;
    }

    boolean this_present_connInfo = this.connInfo != null;
    boolean that_present_connInfo = that.connInfo != null;
    if (this_present_connInfo || that_present_connInfo) {
      if (!(this_present_connInfo && that_present_connInfo))
        return false;
      if (!this.connInfo.equals(that.connInfo))
        return false;
    }

    return true;
  }

  // Each field appends a presence flag before its value, in the same order matches checks them. A
  // null field therefore still changes the hash, unlike simply skipping it.
  @Override
  public int hashCode() {
    HashBuilder builder = new HashBuilder();
    builder.appendPresence((this.device != null));
    if (this.device != null) {
      builder.append(this.device);
    }
    builder.appendPresence((this.callbackService != null));
    if (this.callbackService != null) {
      builder.append(this.callbackService);
    }
    builder.appendPresence((this.commChannelId != null));
    if (this.commChannelId != null) {
      builder.append(this.commChannelId);
    }
    builder.appendPresence((this.connInfo != null));
    if (this.connInfo != null) {
      builder.append(this.connInfo);
    }
    return builder.result;
  }
  
  // device and callbackService always appear, printed as "null" when absent. The two strings
  // appear only when non-null. A fresh instance prints "DeviceCallback(device:null,
  // callbackService:null)".
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("DeviceCallback(");

    sb.append("device:");
    if (this.device == null) {
      sb.append("null");
    } else {
      sb.append(this.device);
    }
    sb.append(", ");
    sb.append("callbackService:");
    if (this.callbackService == null) {
      sb.append("null");
    } else {
      sb.append(this.callbackService);
    }
    if (this.commChannelId != null) {
      sb.append(", ");
      sb.append("commChannelId:");
      if (this.commChannelId == null) {
        sb.append("null");
      } else {
        sb.append(this.commChannelId);
      }
    }
    if (this.connInfo != null) {
      sb.append(", ");
      sb.append("connInfo:");
      if (this.connInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.connInfo);
      }
    }
    sb.append(")");
    return sb.toString();
  }
}
