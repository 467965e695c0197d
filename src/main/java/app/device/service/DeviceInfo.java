/*
 * Carries one device's description over Thrift. read fills fields by matching id and type until
 * the stop field, and write emits them in id order. Strings, routes and extended info are written
 * only when non-null, while deviceType and protocolVersion are ints and are always written.
 * properties is neither read nor written and is only carried over by the copy constructor.
 * hashCode hashes the same three fields that equals compares, so devices that differ only in
 * routes fall together in maps and sets.
 */
package app.device.service;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import rpc.HashBuilder;

/**
 * A device: its uuid, friendly name and device type, its routes (String to Route) by transport, the
 * account and family it belongs to, its cds id, protocol version and extended info. Null fields
 * are left out when written; properties stay on this device. equals compares uuid, friendly name
 * and type only; deepEquals compares every field that is written.
 */
@SuppressWarnings({"serial", "unchecked"})
public final class DeviceInfo implements Serializable {
  // Thrift type codes: 11 string, 8 i32, 13 map, 12 struct. read accepts a field only with this
  // same id and type.
  public static final TField uuidField = new TField("uuid", (byte) 11, (short) 1);
  public static final TField friendlyNameField = new TField("friendlyName", (byte) 11, (short) 2);
  public static final TField deviceTypeField = new TField("deviceType", (byte) 8, (short) 3);
  public static final TField routesField = new TField("routes", (byte) 13, (short) 4);
  public static final TField accountHintField = new TField("accountHint", (byte) 11, (short) 5);
  public static final TField familyNameField = new TField("familyName", (byte) 11, (short) 6);
  public static final TField cdsIdField = new TField("cdsId", (byte) 11, (short) 7);
  public static final TField protocolVersionField = new TField("protocolVersion", (byte) 8, (short) 8);
  public static final TField extendedInfoField = new TField("extendedInfo", (byte) 12, (short) 9);

  public String uuid;
  public String friendlyName;
  public int deviceType;
  public Map routes;
  public String accountHint;
  public String familyName;
  public String cdsId;
  public int protocolVersion;
  public ExtendedInfo extendedInfo;
  // Kept only in memory: read and write never touch it.
  public Map properties;

  public DeviceInfo() {
  }

  // Friendly name comes before uuid in this parameter order.
  public DeviceInfo(String friendlyName, String uuid, int deviceType) {
    this.friendlyName = friendlyName;
    this.uuid = uuid;
    this.deviceType = deviceType;
  }

  // Routes and extended info are copied, so changing the copy leaves the original as it is.
  public DeviceInfo(DeviceInfo other) {
    this.uuid = other.uuid;
    this.friendlyName = other.friendlyName;
    this.deviceType = other.deviceType;
    // Each Route is copied through its copy constructor, and a null value stays null. The map
    // itself is always a new HashMap.
    if (other.routes != null) {
      this.routes = new HashMap<>();
      for (Map.Entry<String, Route> route : ((Map<String, Route>) other.routes).entrySet()) {
        this.routes.put(route.getKey(), route.getValue() == null ? null : new Route(route.getValue()));
      }
    }
    this.accountHint = other.accountHint;
    this.familyName = other.familyName;
    this.cdsId = other.cdsId;
    this.protocolVersion = other.protocolVersion;
    if (other.extendedInfo != null) {
      this.extendedInfo = new ExtendedInfo(other.extendedInfo);
    }
    if (other.properties != null) {
      // Only one level is copied: the map is new, but its values are shared with the original.
      this.properties = new HashMap(other.properties);
    }
  }

  // The map is created on first use. A second route for the same transport replaces the first.
  public void putRoute(String transport, Route route) {
    if (this.routes == null) {
      this.routes = new HashMap<>();
    }
    this.routes.put(transport, route);
  }

  // Counts transports, and returns 0 when routes was never set.
  public int routeCount() {
    return this.routes == null ? 0 : this.routes.size();
  }

  public void setDeviceType(int deviceType) {
    this.deviceType = deviceType;
  }

  public void setProtocolVersion(int protocolVersion) {
    this.protocolVersion = protocolVersion;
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
      } else if (field.id == 4 && field.type == 13) {
        TMap map = iprot.readMapBegin();
        // Capacity is twice the entry count in the map header. For example, 3 routes give an
        // initial capacity of 6, which holds them without resizing at the default load factor.
        this.routes = new HashMap<>(2 * map.size);
        for (int i = 0; i < map.size; i++) {
          // Each entry is a string key followed by a Route struct, the same order write emits.
          String transport = iprot.readString();
          Route route = new Route();
          route.read(iprot);
          this.routes.put(transport, route);
        }
        iprot.readMapEnd();
      } else if (field.id == 5 && field.type == 11) {
        this.accountHint = iprot.readString();
      } else if (field.id == 6 && field.type == 11) {
        this.familyName = iprot.readString();
      } else if (field.id == 7 && field.type == 11) {
        this.cdsId = iprot.readString();
      } else if (field.id == 8 && field.type == 8) {
        this.protocolVersion = iprot.readI32();
      } else if (field.id == 9 && field.type == 12) {
        this.extendedInfo = new ExtendedInfo();
        this.extendedInfo.read(iprot);
      } else {
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct("DeviceInfo"));
    writeString(oprot, uuidField, this.uuid);
    writeString(oprot, friendlyNameField, this.friendlyName);
    // An int has no null state, so deviceType is written even when it is 0.
    oprot.writeFieldBegin(deviceTypeField);
    oprot.writeI32(this.deviceType);
    oprot.writeFieldEnd();
    if (this.routes != null) {
      oprot.writeFieldBegin(routesField);
      // The header declares string keys (11), struct values (12) and the entry count.
      oprot.writeMapBegin(new TMap((byte) 11, (byte) 12, this.routes.size()));
      for (Map.Entry<String, Route> route : ((Map<String, Route>) this.routes).entrySet()) {
        oprot.writeString(route.getKey());
        // Each value writes its own struct right after its key.
        route.getValue().write(oprot);
      }
      oprot.writeMapEnd();
      oprot.writeFieldEnd();
    }
    writeString(oprot, accountHintField, this.accountHint);
    writeString(oprot, familyNameField, this.familyName);
    writeString(oprot, cdsIdField, this.cdsId);
    oprot.writeFieldBegin(protocolVersionField);
    oprot.writeI32(this.protocolVersion);
    oprot.writeFieldEnd();
    if (this.extendedInfo != null) {
      oprot.writeFieldBegin(extendedInfoField);
      this.extendedInfo.write(oprot);
      oprot.writeFieldEnd();
    }
    // The stop field tells the reader where this struct ends.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  // Null strings are left out entirely, so the reading side keeps that field null.
  private static void writeString(TProtocol oprot, TField field, String value) throws TException {
    if (value != null) {
      oprot.writeFieldBegin(field);
      oprot.writeString(value);
      oprot.writeFieldEnd();
    }
  }

  // Objects.equals treats a null uuid or friendly name on both sides as equal.
  public boolean matches(DeviceInfo that) {
    return that != null && java.util.Objects.equals(this.uuid, that.uuid)
        && java.util.Objects.equals(this.friendlyName, that.friendlyName) && this.deviceType == that.deviceType;
  }

  // Routes and extended info are compared through their own equals. properties is left out.
  public boolean deepEquals(DeviceInfo that) {
    return matches(that) && java.util.Objects.equals(this.routes, that.routes)
        && java.util.Objects.equals(this.accountHint, that.accountHint)
        && java.util.Objects.equals(this.familyName, that.familyName)
        && java.util.Objects.equals(this.cdsId, that.cdsId) && this.protocolVersion == that.protocolVersion
        && java.util.Objects.equals(this.extendedInfo, that.extendedInfo);
  }

  @Override
  public boolean equals(Object that) {
    // This follows the same rule as matches, so hashCode must hash only uuid, friendlyName and
    // deviceType to stay consistent with it.
    return that instanceof DeviceInfo && matches((DeviceInfo) that);
  }

  @Override
  public int hashCode() {
    // The three fields are appended in a fixed order, so equal devices always give the same
    // result.
    HashBuilder builder = new HashBuilder();
    builder.append(this.uuid);
    builder.append(this.friendlyName);
    builder.append(this.deviceType);
    return builder.result;
  }

  @Override
  public String toString() {
    // Shows only the transport names of the routes. A null map prints as {}, while an empty map
    // prints as [].
    return "DeviceInfo(" + this.friendlyName + ", " + this.uuid + ", routes=" + (this.routes == null ? "{}" : this.routes.keySet()) + ")";
  }
}
