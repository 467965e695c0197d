/*
 * Models a string key/value pair that writes itself as a Thrift struct and compares by content.
 * write sends only non-null fields, so a null key or value is simply absent on the wire. equals
 * and hashCode both look at whether each field is null as well as at its text.
 */
package app.rpc.properties;

import java.io.Serializable;

import app.rpc.ClientEventHandler;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import rpc.HashBuilder;

public final class Property implements Serializable {

    public Property() {
    }

    public String key;
    public String value;

    public Property(String key, String value) {
        this();

        this.key = key;
        this.value = value;
    }

    /**
     * Copies both string references from other; a null field in other leaves this one null too,
     * and a null other throws NullPointerException.
     */
    public Property(Property other) {
        if (other.key != null) {
            this.key = other.key;
        }
        if (other.value != null) {
            this.value = other.value;
        }
    }

    /**
     * Type 11 is Thrift's string type; ids 1 and 2 tag key and value.
     */
    public static final TField KEY_DESC = new TField("key", (byte) 11, (short) 1);
    public static final TField VALUE_DESC = new TField("value", (byte) 11, (short) 2);

    // CHECKSTYLE OFF:
    public void write(TProtocol oprot) throws TException {
        ClientEventHandler.beginStruct("Property", oprot);
        if (this.key != null) {
            oprot.writeFieldBegin(KEY_DESC);
            oprot.writeString(this.key);
            oprot.writeFieldEnd();
      }
        if (this.value != null) {
            oprot.writeFieldBegin(VALUE_DESC);
            oprot.writeString(this.value);
            oprot.writeFieldEnd();
      }
        // The stop marker must come before writeStructEnd so that a reader's field loop knows the
        // struct is over.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
    // CHECKSTYLE ON:

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Property)) {
            return false;
        }
        // Each field matches when both are null, or when both are non-null and String.equals
        // holds; e.g. key null against key "a" gives false.
        Property other = (Property) obj;

        // CHECKSTYLE OFF:
        if (!(((this.key == null) && (other.key == null)) ||
          ((this.key != null) && (other.key != null) &&
    (this.key.equals(other.key))))) {
        return false;
    }

    if (!(((this.value == null) && (other.value == null)) ||
          ((this.value != null) && (other.value != null) &&
    (this.value.equals(other.value))))) {
        return false;
    }
        // CHECKSTYLE ON:

        return true;
    }

    @Override
    public int hashCode() {
        // A presence flag is appended for each field even when it is null, mirroring the null
        // checks in equals.
        HashBuilder hash_builder = new HashBuilder();

        // CHECKSTYLE OFF:
        hash_builder.appendPresence(this.key != null);
        if (this.key != null) {
            hash_builder.append(this.key);
      }

        hash_builder.appendPresence(this.value != null);
        if (this.value != null) {
            hash_builder.append(this.value);
      }
        // CHECKSTYLE ON:

        return hash_builder.result;
    }

    @Override
    public String toString() {
        // Nulls print as the text null, e.g. key "a" with no value gives Property(key:a,
        // value:null).
        final StringBuffer sb = new StringBuffer("Property(");

        sb.append("key:");
        if (this.key == null) {
            sb.append("null");
        } else {
            sb.append(this.key);
        }
        sb.append(", ");
        sb.append("value:");
        if (this.value == null) {
            sb.append("null");
        } else {
            sb.append(this.value);
        }
        sb.append(")");

        return sb.toString();
    }
}
