/*
 * Holds four optional strings (hardware address, IPv4, IPv6 and URI) plus two int ports, and
 * converts them to and from Thrift. Strings count as present when non-null. The ints cannot be
 * null, so setFlags records whether each port was set, and equals, hashCode, toString and write
 * all consult those flags rather than the port values. Only setUnsecurePort and setSecurePort
 * raise the flags, and read calls them, so a port of 0 read from the wire counts as set while the
 * default 0 does not. No method lowers a flag once it is raised.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TField;
import rpc.HashBuilder;

import java.io.Serializable;

@SuppressWarnings({ "all", "unchecked", "serial" })
public final class Route implements Serializable {
  // Type 11 is a Thrift string and 8 is a 32-bit int. Ids 1 to 6 are the values read matches on.
  public static final TField hardwareAddrField = new TField("hardwareAddr", (byte) 11, (short) 1);
  public static final TField ipv4Field = new TField("ipv4", (byte) 11, (short) 2);
  public static final TField ipv6Field = new TField("ipv6", (byte) 11, (short) 3);
  public static final TField uriField = new TField("uri", (byte) 11, (short) 4);
  public static final TField unsecurePortField = new TField("unsecurePort", (byte) 8, (short) 5);
  public static final TField securePortField = new TField("securePort", (byte) 8, (short) 6);

  public String hardwareAddr;
  public String ipv4;
  public String ipv6;
  public String uri;
  public int unsecurePort;
  public int securePort;

  // [0]: unsecurePort is set, [1]: securePort is set
  public final boolean[] setFlags = new boolean[2];

  public Route() {
    super();
  }

  // Only hardwareAddr has a clear method. Passing null to setIpv4 or setIpv6 has the same effect
  // for those fields.
  public void clearHardwareAddr() {
    this.hardwareAddr = null;
  }

  // Unlike the port setters, this raises no flag, because a non-null string already counts as
  // present.
  public void setIpv4(String ipv4) {
    this.ipv4 = ipv4;
  }

  public void setIpv6(String ipv6) {
    this.ipv6 = ipv6;
  }

  // Raising the flag is what makes the port visible. Assigning the public field directly, for
  // example unsecurePort = 80, leaves setFlags[0] false, and write, equals and hashCode then
  // ignore the value.
  public void setUnsecurePort(int unsecurePort) {
    this.unsecurePort = unsecurePort;
    setFlags[0] = true;
  }

  public void setSecurePort(int securePort) {
    this.securePort = securePort;
    setFlags[1] = true;
  }

  // Flags are copied first, over the source's array length of 2, so the copy reports the same
  // ports as set. Port values are copied even when unset, and strings are shared by reference.
  public Route(Route other) {
    super();
    java.lang.System.arraycopy(other.setFlags, 0, this.setFlags, 0, other.setFlags.length);
    if (other.hardwareAddr != null) {
      this.hardwareAddr = other.hardwareAddr;
    }
    if (other.ipv4 != null) {
      this.ipv4 = other.ipv4;
    }
    if (other.ipv6 != null) {
      this.ipv6 = other.ipv6;
    }
    if (other.uri != null) {
      this.uri = other.uri;
    }
    this.unsecurePort = other.unsecurePort;
    this.securePort = other.securePort;
  }

  // Ports are compared only when flagged. Two routes with unsecurePort unset are equal even if one
  // field holds 80 and the other holds 0.
  @Override
  public boolean equals(Object _that)  {
    if (_that == null) {
      return false;
    }
    if (_that instanceof Route) {
      Route that = (Route) _that;

      boolean this_present_hardwareAddr = this.hardwareAddr != null;
      boolean that_present_hardwareAddr = that.hardwareAddr != null;
      if (this_present_hardwareAddr || that_present_hardwareAddr) {
        if (!(this_present_hardwareAddr && that_present_hardwareAddr)) {
          return false;
        }
        if (!this.hardwareAddr.equals(that.hardwareAddr)) {
          return false;
        }
      }

      boolean this_present_ipv4 = this.ipv4 != null;
      boolean that_present_ipv4 = that.ipv4 != null;
      if (this_present_ipv4 || that_present_ipv4) {
        if (!(this_present_ipv4 && that_present_ipv4)) {
          return false;
        }
        if (!this.ipv4.equals(that.ipv4)) {
          return false;
        }
      }

      boolean this_present_ipv6 = this.ipv6 != null;
      boolean that_present_ipv6 = that.ipv6 != null;
      if (this_present_ipv6 || that_present_ipv6) {
        if (!(this_present_ipv6 && that_present_ipv6)) {
          return false;
        }
        if (!this.ipv6.equals(that.ipv6)) {
          return false;
        }
      }

      boolean this_present_uri = this.uri != null;
      boolean that_present_uri = that.uri != null;
      if (this_present_uri || that_present_uri) {
        if (!(this_present_uri && that_present_uri)) {
          return false;
        }
        if (!this.uri.equals(that.uri)) {
          return false;
        }
      }

      boolean this_present_unsecurePort = this.setFlags[0];
      boolean that_present_unsecurePort = that.setFlags[0];
      if (this_present_unsecurePort || that_present_unsecurePort) {
        if (!(this_present_unsecurePort && that_present_unsecurePort)) {
          return false;
        }
        if (this.unsecurePort != that.unsecurePort) {
          return false;
        }
      }

      boolean this_present_securePort = this.setFlags[1];
      boolean that_present_securePort = that.setFlags[1];
      if (this_present_securePort || that_present_securePort) {
        if (!(this_present_securePort && that_present_securePort)) {
          return false;
        }
        if (this.securePort != that.securePort) {
          return false;
        }
      }

      return true;
    }
    return false;
  }

  // Each field adds a presence marker and only then its value. Unset ports leave their values out
  // of the hash, just as equals ignores them.
  @Override
  public int hashCode() {
    HashBuilder builder = new HashBuilder();
    builder.appendPresence((this.hardwareAddr != null));
    if (this.hardwareAddr != null) {
      builder.append(this.hardwareAddr);
    }
    builder.appendPresence((this.ipv4 != null));
    if (this.ipv4 != null) {
      builder.append(this.ipv4);
    }
    builder.appendPresence((this.ipv6 != null));
    if (this.ipv6 != null) {
      builder.append(this.ipv6);
    }
    builder.appendPresence((this.uri != null));
    if (this.uri != null) {
      builder.append(this.uri);
    }
    builder.appendPresence(this.setFlags[0]);
    if (this.setFlags[0]) {
      builder.append(this.unsecurePort);
    }
    builder.appendPresence(this.setFlags[1]);
    if (this.setFlags[1]) {
      builder.append(this.securePort);
    }
    return builder.result;
  }

  // Only present fields are printed, with isFirst deciding where separators go. A fresh Route
  // prints "Route()", and one with only securePort 443 set prints "Route(securePort:443)".
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("Route(");

    boolean isFirst = true;
    if (this.hardwareAddr != null) {
      sb.append("hardwareAddr:");
      if (this.hardwareAddr == null) {
        sb.append("null");
      } else {
        sb.append(this.hardwareAddr);
      }
      isFirst = false;
    }
    if (this.ipv4 != null) {
      if (!isFirst) {
        sb.append(", ");
      }
      sb.append("ipv4:");
      if (this.ipv4 == null) {
        sb.append("null");
      } else {
        sb.append(this.ipv4);
      }
      isFirst = false;
    }
    if (this.ipv6 != null) {
      if (!isFirst) {
        sb.append(", ");
      }
      sb.append("ipv6:");
      if (this.ipv6 == null) {
        sb.append("null");
      } else {
        sb.append(this.ipv6);
      }
      isFirst = false;
    }
    if (this.uri != null) {
      if (!isFirst) {
        sb.append(", ");
      }
      sb.append("uri:");
      if (this.uri == null) {
        sb.append("null");
      } else {
        sb.append(this.uri);
      }
      isFirst = false;
    }
    if (setFlags[0]) {
      if (!isFirst) {
        sb.append(", ");
      }
      sb.append("unsecurePort:");
      sb.append(this.unsecurePort);
      isFirst = false;
    }
    if (setFlags[1]) {
      if (!isFirst) {
        sb.append(", ");
      }
      sb.append("securePort:");
      // securePort is printed last, so isFirst needs no update here.
      sb.append(this.securePort);
    }
    sb.append(")");
    return sb.toString();
  }

  // Fields absent from the input keep their values; each port read marks it set.
  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      // A known id with the wrong type falls through to skip. For example, id 5 sent as a string
      // is discarded and its flag stays as it was.
      if (field.id == 1 && field.type == 11) {
        this.hardwareAddr = iprot.readString();
      } else if (field.id == 2 && field.type == 11) {
        this.ipv4 = iprot.readString();
      } else if (field.id == 3 && field.type == 11) {
        this.ipv6 = iprot.readString();
      } else if (field.id == 4 && field.type == 11) {
        this.uri = iprot.readString();
      } else if (field.id == 5 && field.type == 8) {
        // Going through the setter is what marks the port as set, so a value of 0 read here still
        // counts as present.
        setUnsecurePort(iprot.readI32());
      } else if (field.id == 6 && field.type == 8) {
        setSecurePort(iprot.readI32());
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  // Null strings and unset ports are left out.
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct("Route"));
    // The two arrays are parallel: index i pairs a value with its descriptor, so strings go out in
    // id order 1 to 4. A null ipv4 simply omits id 2.
    String[] strings = {this.hardwareAddr, this.ipv4, this.ipv6, this.uri};
    TField[] stringFields = {hardwareAddrField, ipv4Field, ipv6Field, uriField};
    for (int i = 0; i < strings.length; i++) {
      if (strings[i] != null) {
        oprot.writeFieldBegin(stringFields[i]);
        oprot.writeString(strings[i]);
        oprot.writeFieldEnd();
      }
    }
    // Ports are written according to their flag, not their value, so a set port of 0 is still
    // sent.
    if (this.setFlags[0]) {
      oprot.writeFieldBegin(unsecurePortField);
      oprot.writeI32(this.unsecurePort);
      oprot.writeFieldEnd();
    }
    if (this.setFlags[1]) {
      oprot.writeFieldBegin(securePortField);
      oprot.writeI32(this.securePort);
      oprot.writeFieldEnd();
    }
    // The stop field is what ends read's loop at its type-0 check.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
