/*
 * A device description with six optional strings (class, manufacturer, model and OS parts) and an
 * optional VersionedDictionary of capabilities, carried as a Thrift struct. A null member means
 * the field is absent. read and write map the members to field ids 1–7 and back, and write leaves
 * null members out. fieldsEqual, hashCode and toString all treat a null member as different from
 * any set value. Because a capabilities dictionary is compared and hashed through its own methods,
 * any change to that type changes what counts as equal here.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import java.io.Serializable;
import org.apache.thrift.protocol.TField;
import rpc.HashBuilder;

public final class ExtendedInfo implements Serializable {
    /**
     * Descriptors used by write; the ids and wire types must match the checks in read (ids 1–6 are
     * strings, type 11, and id 7 is a struct, type 12).
     */
    public static final TField deviceClassMajorField = new TField("deviceClassMajor", (byte) 11, (short) 1);
    public static final TField deviceClassMinorField = new TField("deviceClassMinor", (byte) 11, (short) 2);
    public static final TField manufacturerField = new TField("manufacturer", (byte) 11, (short) 3);
    public static final TField modelField = new TField("model", (byte) 11, (short) 4);
    public static final TField osMajorField = new TField("OSMajor", (byte) 11, (short) 5);
    public static final TField osMinorField = new TField("OSMinor", (byte) 11, (short) 6);
    public static final TField capabilitiesField = new TField("capabilities", (byte) 12, (short) 7);
    /**
     * Every member starts null, and write, fieldsEqual and hashCode all read null as absent.
     */
    public String deviceClassMajor = null;
    public String deviceClassMinor = null;
    public String manufacturer = null;
    public String model = null;
    public String osMajor = null;
    public String osMinor = null;
    public VersionedDictionary capabilities = null;

    public ExtendedInfo() {
    }

    /**
     * Sets the six strings and leaves capabilities null, so write leaves out field 7.
     */
    public ExtendedInfo(String deviceClassMajor, String deviceClassMinor, String manufacturer, String model, String osMajor, String osMinor) {
        this();
        this.deviceClassMajor = deviceClassMajor;
        this.deviceClassMinor = deviceClassMinor;
        this.manufacturer = manufacturer;
        this.model = model;
        this.osMajor = osMajor;
        this.osMinor = osMinor;
    }

    /**
     * The strings are shared with other because Java strings are immutable. Capabilities are
     * passed to VersionedDictionary's copy constructor, so this object and other hold separate
     * dictionary objects. A null member of other leaves the matching member here at its null
     * default.
     */
    public ExtendedInfo(ExtendedInfo other) {
        if (other.deviceClassMajor != null) {
            this.deviceClassMajor = other.deviceClassMajor;
        }
        if (other.deviceClassMinor != null) {
            this.deviceClassMinor = other.deviceClassMinor;
        }
        if (other.manufacturer != null) {
            this.manufacturer = other.manufacturer;
        }
        if (other.model != null) {
            this.model = other.model;
        }
        if (other.osMajor != null) {
            this.osMajor = other.osMajor;
        }
        if (other.osMinor != null) {
            this.osMinor = other.osMinor;
        }
        if (other.capabilities != null) {
            this.capabilities = new VersionedDictionary(other.capabilities);
        }
    }

    /**
     * Compares the members one by one and returns false at the first mismatch. Two nulls count as
     * equal, and null against a value counts as unequal, so a null manufacturer differs from ""
     * even though both look empty.
     */
    public final boolean fieldsEqual(ExtendedInfo that) {
        if (that == null) {
            return false;
        }
        boolean that_present_capabilities = true;
        boolean this_present_deviceClassMajor = this.deviceClassMajor != null;
        boolean that_present_deviceClassMajor = that.deviceClassMajor != null;
        // The inner test runs only when at least one side is set. It fails if exactly one is set
        // or if both are set but their equals returns false.
        if (this_present_deviceClassMajor || that_present_deviceClassMajor) {
            if (!this_present_deviceClassMajor || !that_present_deviceClassMajor || !this.deviceClassMajor.equals(that.deviceClassMajor)) {
                return false;
            }
        }
        boolean hasDeviceClassMinor = this.deviceClassMinor != null;
        boolean that_present_deviceClassMinor = that.deviceClassMinor != null;
        if (hasDeviceClassMinor || that_present_deviceClassMinor) {
            if (!hasDeviceClassMinor || !that_present_deviceClassMinor || !this.deviceClassMinor.equals(that.deviceClassMinor)) {
                return false;
            }
        }
        boolean hasManufacturer = this.manufacturer != null;
        boolean that_present_manufacturer = that.manufacturer != null;
        if (hasManufacturer || that_present_manufacturer) {
            if (!hasManufacturer || !that_present_manufacturer || !this.manufacturer.equals(that.manufacturer)) {
                return false;
            }
        }
        boolean this_present_model = this.model != null;
        boolean that_present_model = that.model != null;
        if (this_present_model || that_present_model) {
            if (!this_present_model || !that_present_model || !this.model.equals(that.model)) {
                return false;
            }
        }
        boolean this_present_osMajor = this.osMajor != null;
        boolean that_present_osMajor = that.osMajor != null;
        if (this_present_osMajor || that_present_osMajor) {
            if (!this_present_osMajor || !that_present_osMajor || !this.osMajor.equals(that.osMajor)) {
                return false;
            }
        }
        boolean this_present_osMinor = this.osMinor != null;
        boolean that_present_osMinor = that.osMinor != null;
        if (this_present_osMinor || that_present_osMinor) {
            if (!this_present_osMinor || !that_present_osMinor || !this.osMinor.equals(that.osMinor)) {
                return false;
            }
        }
        // Capabilities use the same presence rule, but two set dictionaries are compared with
        // equalsDictionary instead of equals.
        boolean this_present_capabilities = this.capabilities != null;
        if (that.capabilities == null) {
            that_present_capabilities = false;
        }
        if (this_present_capabilities || that_present_capabilities) {
            if (!this_present_capabilities || !that_present_capabilities || !this.capabilities.equalsDictionary(that.capabilities)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof ExtendedInfo) {
            return fieldsEqual((ExtendedInfo) that);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        HashBuilder builder = new HashBuilder();
        boolean present_deviceClassMajor = this.deviceClassMajor != null;
        builder.appendPresence(present_deviceClassMajor);
        if (present_deviceClassMajor) {
            builder.append(this.deviceClassMajor);
        }
        boolean present_deviceClassMinor = this.deviceClassMinor != null;
        builder.appendPresence(present_deviceClassMinor);
        if (present_deviceClassMinor) {
            builder.append(this.deviceClassMinor);
        }
        boolean present_manufacturer = this.manufacturer != null;
        builder.appendPresence(present_manufacturer);
        if (present_manufacturer) {
            builder.append(this.manufacturer);
        }
        boolean present_model = this.model != null;
        builder.appendPresence(present_model);
        if (present_model) {
            builder.append(this.model);
        }
        boolean present_osMajor = this.osMajor != null;
        builder.appendPresence(present_osMajor);
        if (present_osMajor) {
            builder.append(this.osMajor);
        }
        boolean present_osMinor = this.osMinor != null;
        builder.appendPresence(present_osMinor);
        if (present_osMinor) {
            builder.append(this.osMinor);
        }
        boolean present_capabilities = this.capabilities != null;
        builder.appendPresence(present_capabilities);
        if (present_capabilities) {
            builder.append(this.capabilities);
        }
        return builder.result;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuffer sb = new StringBuffer("ExtendedInfo(");
        sb.append("deviceClassMajor:");
        if (this.deviceClassMajor == null) {
            sb.append("null");
        } else {
            sb.append(this.deviceClassMajor);
        }
        sb.append(", ");
        sb.append("deviceClassMinor:");
        if (this.deviceClassMinor == null) {
            sb.append("null");
        } else {
            sb.append(this.deviceClassMinor);
        }
        sb.append(", ");
        sb.append("manufacturer:");
        if (this.manufacturer == null) {
            sb.append("null");
        } else {
            sb.append(this.manufacturer);
        }
        sb.append(", ");
        sb.append("model:");
        if (this.model == null) {
            sb.append("null");
        } else {
            sb.append(this.model);
        }
        sb.append(", ");
        sb.append("OSMajor:");
        if (this.osMajor == null) {
            sb.append("null");
        } else {
            sb.append(this.osMajor);
        }
        sb.append(", ");
        sb.append("OSMinor:");
        if (this.osMinor == null) {
            sb.append("null");
        } else {
            sb.append(this.osMinor);
        }
        if (this.capabilities != null) {
            sb.append(", ");
            sb.append("capabilities:");
            if (this.capabilities == null) {
                sb.append("null");
            } else {
                sb.append(this.capabilities);
            }
        }
        sb.append(")");
        return sb.toString();
    }

    // Fields absent from the input keep their values.
    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // The range guard limits the switch to ids 1–6, so its default branch can only be id 6
            // (osMinor). A string id that arrives with a type other than 11 falls through to the
            // skip below.
            if (field.id >= 1 && field.id <= 6 && field.type == 11) {
                String value = iprot.readString();
                switch (field.id) {
                    case 1: this.deviceClassMajor = value; break;
                    case 2: this.deviceClassMinor = value; break;
                    case 3: this.manufacturer = value; break;
                    case 4: this.model = value; break;
                    case 5: this.osMajor = value; break;
                    default: this.osMinor = value; break;
                }
            } else if (field.id == 7 && field.type == 12) {
                // A fresh dictionary replaces any earlier one before it is filled, so a second
                // field 7 in the same input overwrites the first.
                this.capabilities = new VersionedDictionary();
                this.capabilities.read(iprot);
            } else {
                // Unknown ids and mismatched types are skipped so the protocol stays at a field
                // boundary for the next readFieldBegin.
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    // Null fields are left out.
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("ExtendedInfo"));
        // The two arrays are parallel: entry i of strings is written with descriptor i of fields,
        // so reordering one without the other would send values under the wrong ids.
        String[] strings = {deviceClassMajor, deviceClassMinor, manufacturer, model, osMajor, osMinor};
        TField[] fields = {deviceClassMajorField, deviceClassMinorField, manufacturerField, modelField, osMajorField, osMinorField};
        for (int i = 0; i < strings.length; i++) {
            if (strings[i] != null) {
                oprot.writeFieldBegin(fields[i]);
                oprot.writeString(strings[i]);
                oprot.writeFieldEnd();
            }
        }
        if (capabilities != null) {
            oprot.writeFieldBegin(capabilitiesField);
            capabilities.write(oprot);
            oprot.writeFieldEnd();
        }
        // The stop marker tells a reader such as read above that the struct has no more fields.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
