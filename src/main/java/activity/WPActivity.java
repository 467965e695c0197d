/*
 * Describes one activity: its key, type and access level, lists of properties and of the devices
 * involved, and store and application id strings. Every field is optional, and equals, hashCode
 * and toString check each one for null before using it. In equals, a field matches only when both
 * sides are null or both hold equal values. The copy constructor rebuilds the key and both lists,
 * so those are not shared with the source. ActivityClient.registerActivity writes these fields
 * onto the wire using the descriptors declared here.
 */
package activity;

import java.io.Serializable;
import java.util.ArrayList;

import app.device.service.DeviceInfo;

import app.rpc.properties.Property;

import org.apache.thrift.protocol.TField;
import rpc.HashBuilder;

@SuppressWarnings("serial")
public final class WPActivity implements Serializable {
  /**
   * Field ids run from 1 to 7. The type codes are 12 for struct, 8 for 32-bit integer, 15 for list
   * and 11 for string, and the client writes each field with the matching protocol call.
   */
  public static final TField keyField = new TField("key", (byte) 12, (short) 1);
  public static final TField typeField = new TField("type", (byte) 8, (short) 2);
  public static final TField accessLevelField = new TField("accessLevel", (byte) 8, (short) 3);
  public static final TField propertiesField = new TField("properties", (byte) 15, (short) 4);
  public static final TField devicesInvolvedField = new TField("devicesInvolved", (byte) 15, (short) 5);
  public static final TField storeIdField = new TField("storeId", (byte) 11, (short) 6);
  public static final TField applicationIdField = new TField("applicationId", (byte) 11, (short) 7);

  public ActivityKey key;
  public ActivityType type;
  public AccessLevel accessLevel;
  /**
   * These are raw lists. Code that reads them casts properties elements to Property and
   * devicesInvolved elements to DeviceInfo, so any other element class fails there with
   * ClassCastException.
   */
  public ArrayList properties;
  public ArrayList devicesInvolved;
  public String storeId;
  public String applicationId;

  public WPActivity() {
  }

  /**
   * Sets only key and type; accessLevel, both lists and both ids stay null and are left out when
   * the activity is written.
   */
  public WPActivity(ActivityKey key, ActivityType type) {
    this();
    this.key = key;
    this.type = type;
  }

  /**
   * The key is copied through the ActivityKey copy constructor, and each list is rebuilt in order
   * with a new Property or DeviceInfo made from every source element. type and accessLevel are
   * shared, since their only field is final, and the strings are shared because they are
   * immutable. A null other throws NullPointerException.
   */
  @SuppressWarnings("unchecked")
  public WPActivity(WPActivity other) {
    if (other.key != null) {
      this.key = new ActivityKey(other.key);
    }
    if (other.type != null) {
      this.type = other.type;
    }
    if (other.accessLevel != null) {
      this.accessLevel = other.accessLevel;
    }
    if (other.properties != null) {
      ArrayList __this__properties = new ArrayList();
      for (Property other_element : (ArrayList<Property>) other.properties) {
        __this__properties.add(new Property(other_element));
      }
      this.properties = __this__properties;
    }
    if (other.devicesInvolved != null) {
      ArrayList __this__devicesInvolved = new ArrayList();
      for (DeviceInfo other_element : (ArrayList<DeviceInfo>) other.devicesInvolved) {
        __this__devicesInvolved.add(new DeviceInfo(other_element));
      }
      this.devicesInvolved = __this__devicesInvolved;
    }
    if (other.storeId != null) {
      this.storeId = other.storeId;
    }
    if (other.applicationId != null) {
      this.applicationId = other.applicationId;
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    if (!(o instanceof WPActivity)) {
      return false;
    }
    WPActivity that = (WPActivity) o;

    // Null pairing rule: two nulls match and one null fails. The key is compared through
    // isSameKey.
    boolean this_present_key = true && (this.key != null);
    boolean that_present_key = true && (that.key != null);
    if (this_present_key || that_present_key) {
      if (!(this_present_key && that_present_key && this.key.isSameKey(that.key))) {
        return false;
      }
    }

    boolean this_present_type = true && (this.type != null);
    boolean that_present_type = true && (that.type != null);
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type && this.type.equals(that.type))) {
        return false;
      }
    }

    boolean this_present_accessLevel = true && (this.accessLevel != null);
    boolean that_present_accessLevel = true && (that.accessLevel != null);
    if (this_present_accessLevel || that_present_accessLevel) {
      if (!(this_present_accessLevel && that_present_accessLevel && this.accessLevel.equals(that.accessLevel))) {
        return false;
      }
    }

    boolean this_present_properties = true && (this.properties != null);
    boolean that_present_properties = true && (that.properties != null);
    if (this_present_properties || that_present_properties) {
      // ArrayList.equals compares elements pairwise in order, so lists [a, b] and [b, a] make two
      // activities unequal.
      if (!(this_present_properties && that_present_properties && this.properties.equals(that.properties))) {
        return false;
      }
    }

    boolean this_present_devicesInvolved = true && (this.devicesInvolved != null);
    boolean that_present_devicesInvolved = true && (that.devicesInvolved != null);
    if (this_present_devicesInvolved || that_present_devicesInvolved) {
      if (!(this_present_devicesInvolved && that_present_devicesInvolved && this.devicesInvolved
          .equals(that.devicesInvolved))) {
        return false;
      }
    }

    boolean this_present_storeId = true && (this.storeId != null);
    boolean that_present_storeId = true && (that.storeId != null);
    if (this_present_storeId || that_present_storeId) {
      if (!(this_present_storeId && that_present_storeId && this.storeId.equals(that.storeId))) {
        return false;
      }
    }

    boolean this_present_applicationId = true && (this.applicationId != null);
    boolean that_present_applicationId = true && (that.applicationId != null);
    if (this_present_applicationId || that_present_applicationId) {
      if (!(this_present_applicationId && that_present_applicationId && this.applicationId.equals(that.applicationId))) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Walks the same seven fields as equals: a presence flag for each, then its value when
    // present. type and accessLevel add their int value rather than the object.
    HashBuilder builder = new HashBuilder();

    boolean present_key = true && (key != null);
    builder.appendPresence(present_key);
    if (present_key) {
      builder.append(key);
    }

    boolean present_type = true && (type != null);
    builder.appendPresence(present_type);
    if (present_type) {
      builder.append(type.getValue());
    }

    boolean present_accessLevel = true && (accessLevel != null);
    builder.appendPresence(present_accessLevel);
    if (present_accessLevel) {
      builder.append(accessLevel.getValue());
    }

    boolean present_properties = true && (properties != null);
    builder.appendPresence(present_properties);
    if (present_properties) {
      builder.append(properties);
    }

    boolean present_devicesInvolved = true && (devicesInvolved != null);
    builder.appendPresence(present_devicesInvolved);
    if (present_devicesInvolved) {
      builder.append(devicesInvolved);
    }

    boolean present_storeId = true && (storeId != null);
    builder.appendPresence(present_storeId);
    if (present_storeId) {
      builder.append(storeId);
    }

    boolean present_applicationId = true && (applicationId != null);
    builder.appendPresence(present_applicationId);
    if (present_applicationId) {
      builder.append(applicationId);
    }

    return builder.result;
  }

  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer("WPActivity(");
    boolean first = true;

    // key and type are always printed, even when null, and the rest only when set. new
    // WPActivity(null, null) prints WPActivity(key:null, type:null).
    sb.append("key:");
    if (this.key == null) {
      sb.append("null");
    } else {
      sb.append(this.key);
    }
    first = false;
    if (!first)
      sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    if (this.accessLevel != null) {
      if (!first)
        sb.append(", ");
      sb.append("accessLevel:");
      if (this.accessLevel == null) {
        sb.append("null");
      } else {
        sb.append(this.accessLevel);
      }
      first = false;
    }
    // Each later field adds its ", " separator only when it is printed, so absent fields leave no
    // stray commas.
    if (this.properties != null) {
      if (!first)
        sb.append(", ");
      sb.append("properties:");
      if (this.properties == null) {
        sb.append("null");
      } else {
        sb.append(this.properties);
      }
      first = false;
    }
    if (this.devicesInvolved != null) {
      if (!first)
        sb.append(", ");
      sb.append("devicesInvolved:");
      if (this.devicesInvolved == null) {
        sb.append("null");
      } else {
        sb.append(this.devicesInvolved);
      }
      first = false;
    }
    if (this.storeId != null) {
      if (!first)
        sb.append(", ");
      sb.append("storeId:");
      if (this.storeId == null) {
        sb.append("null");
      } else {
        sb.append(this.storeId);
      }
      first = false;
    }
    if (this.applicationId != null) {
      if (!first)
        sb.append(", ");
      sb.append("applicationId:");
      if (this.applicationId == null) {
        sb.append("null");
      } else {
        sb.append(this.applicationId);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

}
