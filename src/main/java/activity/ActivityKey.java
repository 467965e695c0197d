package activity;

import java.io.Serializable;

import util.ClientEventHandler;

import y9.f_2;
import y9.n_2;

/**
 * Three optional strings. A null field counts as absent when comparing, hashing, writing and
 * printing.
 */
@SuppressWarnings("serial")
public final class ActivityKey implements Serializable {
  public static final f_2 serviceIdField = new f_2("serviceId", (byte) 11, (short) 1);
  public static final f_2 activityIdField = new f_2("activityId", (byte) 11, (short) 2);
  public static final f_2 descriptionField = new f_2("description", (byte) 11, (short) 3);

  public String serviceId;
  public String activityId;
  public String description;

  public ActivityKey() {
  }

  public ActivityKey(String serviceId) {
    this();
    this.serviceId = serviceId;
  }

  /**
   * Field-by-field match in which absent equals absent and absent never equals present. For
   * example, two keys holding only serviceId "a" match, but setting activityId on one of them
   * breaks the match.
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
   * The three strings are copied by reference. other must not be null, or this throws
   * NullPointerException.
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
   * Writes only the present fields, in the order serviceId, activityId, description, under the
   * name "BasicActivityKey".
   */
  public void write(n_2 oprot) throws x9.g {
    ClientEventHandler.beginWrite("BasicActivityKey", oprot);
    if (serviceId != null) {
      oprot.w(serviceIdField);
      oprot.I(serviceId);
      oprot.x();
    }
    if (activityId != null) {
      oprot.w(activityIdField);
      oprot.I(activityId);
      oprot.x();
    }
    if (description != null) {
      oprot.w(descriptionField);
      oprot.I(description);
      oprot.x();
    }
    oprot.y();
    oprot.K();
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
    // Every field adds its presence flag, and present fields also add their value, so equal keys
    // under isSameKey hash alike.
    x9.a_2 builder = new x9.a_2();

    boolean present_serviceId = true && (serviceId != null);
    builder.c(present_serviceId);
    if (present_serviceId) {
      builder.b(serviceId);
    }

    boolean present_activityId = true && (activityId != null);
    builder.c(present_activityId);
    if (present_activityId) {
      builder.b(activityId);
    }

    boolean present_description = true && (description != null);
    builder.c(present_description);
    if (present_description) {
      builder.b(description);
    }

    return builder.b;
  }

  @Override
  public String toString() {
    // serviceId is always printed, even when it is "null"; the other two appear only when set. For
    // example: BasicActivityKey(serviceId:s, description:d).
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
