/*
 * Identifies an activity by three optional strings, serviceId, activityId and description, written
 * as a struct with field ids 1 to 3. Equality, hashing and output all treat a null field as
 * absent: two keys match only when each field is null on both sides or equal on both.
 * ActivityClient calls write to put the key inside call messages.
 */
package activity;

import java.io.Serializable;

import app.rpc.ClientEventHandler;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import rpc.HashBuilder;


@SuppressWarnings("serial")
public final class ActivityKey implements Serializable {
  /**
   * Each descriptor gives the wire name, type code 11 for string, and the field id that write puts
   * before the value.
   */
  public static final TField serviceIdField = new TField("serviceId", (byte) 11, (short) 1);
  public static final TField activityIdField = new TField("activityId", (byte) 11, (short) 2);
  public static final TField descriptionField = new TField("description", (byte) 11, (short) 3);

  public String serviceId;
  public String activityId;
  public String description;

  public ActivityKey() {
  }

  /**
   * Only serviceId is set; activityId and description stay null and are left out of the written
   * struct.
   */
  public ActivityKey(String serviceId) {
    this();
    this.serviceId = serviceId;
  }

  /**
   * Fields are checked in order, and the first mismatch returns false. For example, serviceId "a"
   * against "a" passes, but activityId null against "b" fails. A null other gives false.
   */
  public boolean isSameKey(ActivityKey other) {
    if (other == null) {
      return false;
    }

    boolean this_present_serviceId = true && (this.serviceId != null);
    boolean other_present_serviceId = true && (other.serviceId != null);
    if (this_present_serviceId || other_present_serviceId) {
      if (!(this_present_serviceId && other_present_serviceId && this.serviceId.equals(other.serviceId))) {
        return false;
      }
    }

    boolean this_present_activityId = true && (this.activityId != null);
    boolean other_present_activityId = true && (other.activityId != null);
    if (this_present_activityId || other_present_activityId) {
      if (!(this_present_activityId && other_present_activityId && this.activityId.equals(other.activityId))) {
        return false;
      }
    }

    boolean this_present_description = true && (this.description != null);
    boolean other_present_description = true && (other.description != null);
    if (this_present_description || other_present_description) {
      if (!(this_present_description && other_present_description && this.description.equals(other.description))) {
        return false;
      }
    }

    return true;
  }

  /**
   * Copies the three string references; since Strings are immutable, the copy cannot change
   * through the source. A null other throws NullPointerException on the first read.
   */
  public ActivityKey(ActivityKey other) {
    if (other.serviceId != null) {
      this.serviceId = other.serviceId;
    }
    if (other.activityId != null) {
      this.activityId = other.activityId;
    }
    if (other.description != null) {
      this.description = other.description;
    }
  }

  /**
   * Each non-null field is written after its descriptor, and null ones are skipped. The stop
   * marker and struct end tell the reader where the key ends.
   */
  public void write(TProtocol oprot) throws TException {
    ClientEventHandler.beginStruct("BasicActivityKey", oprot);
    if (serviceId != null) {
      oprot.writeFieldBegin(serviceIdField);
      oprot.writeString(serviceId);
      oprot.writeFieldEnd();
    }
    if (activityId != null) {
      oprot.writeFieldBegin(activityIdField);
      oprot.writeString(activityId);
      oprot.writeFieldEnd();
    }
    if (description != null) {
      oprot.writeFieldBegin(descriptionField);
      oprot.writeString(description);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof ActivityKey) {
      return this.isSameKey((ActivityKey) that);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // A presence flag goes in before every field, and the value follows only when present, which
    // matches the null rule in isSameKey.
    HashBuilder builder = new HashBuilder();

    boolean present_serviceId = true && (serviceId != null);
    builder.appendPresence(present_serviceId);
    if (present_serviceId) {
      builder.append(serviceId);
    }

    boolean present_activityId = true && (activityId != null);
    builder.appendPresence(present_activityId);
    if (present_activityId) {
      builder.append(activityId);
    }

    boolean present_description = true && (description != null);
    builder.appendPresence(present_description);
    if (present_description) {
      builder.append(description);
    }

    return builder.result;
  }

  @Override
  public String toString() {
    // serviceId is always printed, null or not, while activityId and description show only when
    // set. A key with only serviceId "s" prints BasicActivityKey(serviceId:s).
    StringBuffer sb = new StringBuffer("BasicActivityKey(");
    boolean first = true;

    sb.append("serviceId:");
    if (this.serviceId == null) {
      sb.append("null");
    } else {
      sb.append(this.serviceId);
    }
    first = false;
    if (this.activityId != null) {
      if (!first)
        sb.append(", ");
      sb.append("activityId:");
      if (this.activityId == null) {
        sb.append("null");
      } else {
        sb.append(this.activityId);
      }
      first = false;
    }
    if (this.description != null) {
      if (!first)
        sb.append(", ");
      sb.append("description:");
      if (this.description == null) {
        sb.append("null");
      } else {
        sb.append(this.description);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

}
