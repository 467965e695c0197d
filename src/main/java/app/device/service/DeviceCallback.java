package app.device.service;

import java.io.IOException;
import java.io.Serializable;

/**
 * Message pairing a device with its callback service record. Every field may be null, and a null
 * field is left out when written.
 */
@SuppressWarnings({ "all", "unchecked", "serial" })
public final class DeviceCallback implements Serializable {
  // The type byte and id in each descriptor must agree with the checks in read(), which treats a
  // known id arriving with another type like an unknown id.
  public static final y9.f_2 deviceField = new y9.f_2("device", (byte) 12, (short) 1);
  public static final y9.f_2 callbackServiceField = new y9.f_2("callbackService", (byte) 12, (short) 2);
  public static final y9.f_2 commChannelIdField = new y9.f_2("commChannelId", (byte) 11, (short) 3);
  public static final y9.f_2 connInfoField = new y9.f_2("connInfo", (byte) 11, (short) 4);

  public DeviceInfo device;
  public DiscoveryRecord callbackService;
  public String commChannelId;
  public String connInfo;

  public DeviceCallback(DeviceInfo device, DiscoveryRecord callbackService) {
    this();
    
    this.device = device;
    this.callbackService = callbackService;
  }

  public DeviceCallback() {
    super();
  }

  // Nested records get their own copies, so later changes to the other object's device or
  // callbackService don't reach this one. Strings are shared, since String is immutable.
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

  // Fields absent from the input keep whatever value they held before. read() does not reset them
  // first.
  public void read(y9.n_2 iprot) throws IOException, x9.g {
    iprot.t();
    while (true) {
      y9.f_2 schemeField = iprot.f();
      // field type 0 marks the end of the struct
      if (schemeField.a == 0) { 
        break;
      }
      // Dispatch is by id, so fields may arrive in any order, and an id seen twice keeps the last
      // value.
      switch (schemeField.b) {
        case 1:
          if (schemeField.a == (byte) 12) {
            this.device = new DeviceInfo();
            this.device.read(iprot);
          } else {
            y9.q_2.a(iprot, schemeField.a);
          }
          break;
        case 2:
          if (schemeField.a == (byte) 12) {
            this.callbackService = new DiscoveryRecord();
            this.callbackService.read(iprot);
          } else {
            y9.q_2.a(iprot, schemeField.a);
          }
          break;
        case 3:
          if (schemeField.a == (byte) 11) {
            this.commChannelId = iprot.s();
          } else {
            y9.q_2.a(iprot, schemeField.a);
          }
          break;
        case 4:
          if (schemeField.a == (byte) 11) {
            this.connInfo = iprot.s();
          } else {
            y9.q_2.a(iprot, schemeField.a);
          }
          break;
        default:
          y9.q_2.a(iprot, schemeField.a);
          break;
      }
      iprot.g();
    }
    iprot.u();
  }

  public void write(y9.n_2 oprot) throws x9.g {
    support.ClientEventHandler.preWrite("DeviceCallback", oprot);

    // Only non-null fields are written, in ascending id order 1 to 4.
    if (this.device != null) {
      oprot.w(deviceField);
      this.device.write(oprot);
      oprot.x();
    }
    if (this.callbackService != null) {
      oprot.w(callbackServiceField);
      this.callbackService.write(oprot);
      oprot.x();
    }
    if (this.commChannelId != null) {
      oprot.w(commChannelIdField);
      oprot.I(this.commChannelId);
      oprot.x();
    }
    if (this.connInfo != null) {
      oprot.w(connInfoField);
      oprot.I(this.connInfo);
      oprot.x();
    }
    oprot.y();
    oprot.K();
  }

  @Override
  public boolean equals(Object _that) {
    if (_that == null)
      return false;
    if (_that instanceof DeviceCallback)
      return matches((DeviceCallback)_that);
    return false;
  }

  // A field that is null on one side and set on the other makes the objects unequal, and two
  // all-null objects match. Nested records are compared with their own matches().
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

  @Override
  public int hashCode() {
    x9.a_2 builder = new x9.a_2();
    // Presence checks mirror matches(), so objects that match feed the same values here.
    builder.c((this.device != null));
    if (this.device != null) {
      builder.b(this.device);
    }
    builder.c((this.callbackService != null));
    if (this.callbackService != null) {
      builder.b(this.callbackService);
    }
    builder.c((this.commChannelId != null));
    if (this.commChannelId != null) {
      builder.b(this.commChannelId);
    }
    builder.c((this.connInfo != null));
    if (this.connInfo != null) {
      builder.b(this.connInfo);
    }
    return builder.b;
  }
  
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("DeviceCallback(");

    // device and callbackService are always printed, null or not. The two strings appear only when
    // set, e.g. DeviceCallback(device:null, callbackService:null, commChannelId:c1).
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
