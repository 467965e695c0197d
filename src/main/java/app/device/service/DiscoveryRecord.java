/*
 * Models one service description and its Thrift form: two optional strings plus five optional
 * numbers whose presence isSet tracks. read sets a number's presence flag when it decodes that
 * number, and write sends a number only when its flag is set. matches, equals and hashCode all
 * treat presence as part of the value, so records that differ only in unset numbers compare equal.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

import rpc.HashBuilder;

/**
 * A service description: its service id and friendly name, and the numbers that say who may use
 * it. isSet marks the numbers that are present: [0] accessLevel, [1] security, [2] flags,
 * [3] version, [4] minSupportedVersion; only those are written.
 */
@SuppressWarnings("serial")
public final class DiscoveryRecord implements Serializable {
  public static final TField serviceIdField = new TField("serviceId", (byte) 11, (short) 1);
  public static final TField friendlyNameField = new TField("friendlyName", (byte) 11, (short) 2);
  public static final TField accessLevelField = new TField("accessLevel", (byte) 8, (short) 3);
  public static final TField securityField = new TField("security", (byte) 8, (short) 4);
  public static final TField flagsField = new TField("flags", (byte) 8, (short) 5);
  public static final TField versionField = new TField("version", (byte) 6, (short) 6);
  public static final TField minSupportedVersionField = new TField("minSupportedVersion", (byte) 6, (short) 7);

  public String serviceId;
  public String friendlyName;
  public int accessLevel;
  public int security;
  public int flags;
  public short version;
  public short minSupportedVersion;
  /**
   * There is one presence flag per number, in field order. A number whose flag is false is neither
   * written nor compared, whatever value it holds.
   */
  public final boolean[] isSet = new boolean[5];

  public DiscoveryRecord() {
  }

  // Sets the access level, security, flags and version; the minimum supported version stays unset.
  public DiscoveryRecord(String serviceId, String friendlyName, int accessLevel, int security, int flags, short version) {
    this.serviceId = serviceId;
    this.friendlyName = friendlyName;
    this.accessLevel = accessLevel;
    this.security = security;
    this.flags = flags;
    this.version = version;
    this.isSet[0] = this.isSet[1] = this.isSet[2] = this.isSet[3] = true;
  }

  public DiscoveryRecord(DiscoveryRecord other) {
    // The flags are copied into this record's own final array, since the array cannot be replaced.
    // A null other throws here before any field is copied.
    System.arraycopy(other.isSet, 0, this.isSet, 0, other.isSet.length);
    this.serviceId = other.serviceId;
    this.friendlyName = other.friendlyName;
    this.accessLevel = other.accessLevel;
    this.security = other.security;
    this.flags = other.flags;
    this.version = other.version;
    this.minSupportedVersion = other.minSupportedVersion;
  }

  public void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      TField field = iprot.readFieldBegin();
      // The strings stay null and the flags stay false for fields that never arrive.
      if (field.type == 0) {
        break;
      }
      if (field.id == 1 && field.type == 11) {
        this.serviceId = iprot.readString();
      } else if (field.id == 2 && field.type == 11) {
        this.friendlyName = iprot.readString();
      } else if (field.id == 3 && field.type == 8) {
        this.accessLevel = iprot.readI32();
        this.isSet[0] = true;
      } else if (field.id == 4 && field.type == 8) {
        this.security = iprot.readI32();
        this.isSet[1] = true;
      } else if (field.id == 5 && field.type == 8) {
        this.flags = iprot.readI32();
        this.isSet[2] = true;
      } else if (field.id == 6 && field.type == 6) {
        this.version = iprot.readI16();
        this.isSet[3] = true;
      } else if (field.id == 7 && field.type == 6) {
        this.minSupportedVersion = iprot.readI16();
        this.isSet[4] = true;
      } else {
        // Unknown ids, and known ids with the wrong wire type, are skipped. For example, a version
        // sent as i32 leaves both version and isSet[3] unset.
        TProtocolUtil.skip(iprot, field.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct("DiscoveryRecord"));
    if (this.serviceId != null) {
      oprot.writeFieldBegin(serviceIdField);
      oprot.writeString(this.serviceId);
      oprot.writeFieldEnd();
    }
    if (this.friendlyName != null) {
      oprot.writeFieldBegin(friendlyNameField);
      oprot.writeString(this.friendlyName);
      oprot.writeFieldEnd();
    }
    // Indexes 0 to 2 of numbers, numberFields and isSet line up. For example, accessLevel 2 with
    // isSet[0] true writes field 3 as i32 2, while isSet[1] false omits security even if it holds
    // a value.
    int[] numbers = {this.accessLevel, this.security, this.flags};
    TField[] numberFields = {accessLevelField, securityField, flagsField};
    for (int i = 0; i < numbers.length; i++) {
      if (this.isSet[i]) {
        oprot.writeFieldBegin(numberFields[i]);
        oprot.writeI32(numbers[i]);
        oprot.writeFieldEnd();
      }
    }
    // The two short fields are written outside the loop because they use writeI16 and wire type 6.
    if (this.isSet[3]) {
      oprot.writeFieldBegin(versionField);
      oprot.writeI16(this.version);
      oprot.writeFieldEnd();
    }
    if (this.isSet[4]) {
      oprot.writeFieldBegin(minSupportedVersionField);
      oprot.writeI16(this.minSupportedVersion);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  // Numbers count only where they are set, so an unset number matches only an unset one.
  public boolean matches(DiscoveryRecord that) {
    // Equal presence flags are required first, so a record with version set never matches one
    // without it.
    if (that == null || !java.util.Objects.equals(this.serviceId, that.serviceId)
        || !java.util.Objects.equals(this.friendlyName, that.friendlyName)
        || !java.util.Arrays.equals(this.isSet, that.isSet)) {
      return false;
    }
    // Example: both records have isSet {true,false,false,true,false}, accessLevel 1 and version 2.
    // They still match with security 5 against 9, because flag 1 is false.
    return (!isSet[0] || this.accessLevel == that.accessLevel) && (!isSet[1] || this.security == that.security)
        && (!isSet[2] || this.flags == that.flags) && (!isSet[3] || this.version == that.version)
        && (!isSet[4] || this.minSupportedVersion == that.minSupportedVersion);
  }

  @Override
  public boolean equals(Object that) {
    return that instanceof DiscoveryRecord && matches((DiscoveryRecord) that);
  }

  @Override
  public int hashCode() {
    // The strings go in first, then each number's presence, with its value added only when
    // present. This mirrors what matches compares and leaves unset numbers out.
    HashBuilder builder = new HashBuilder();
    builder.append(this.serviceId);
    builder.append(this.friendlyName);
    int[] numbers = {this.accessLevel, this.security, this.flags, this.version, this.minSupportedVersion};
    for (int i = 0; i < numbers.length; i++) {
      builder.appendPresence(this.isSet[i]);
      if (this.isSet[i]) {
        builder.append(numbers[i]);
      }
    }
    return builder.result;
  }

  @Override
  public String toString() {
    // An unset version prints as 0, so this text alone cannot tell an unset version from version
    // 0.
    return "DiscoveryRecord(" + this.serviceId + ", " + this.friendlyName + ", v" + this.version + ")";
  }
}
