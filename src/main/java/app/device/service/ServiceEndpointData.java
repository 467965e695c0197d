/*
 * Groups a device's metadata, one service description and the ids of that service's data channels
 * into a value that can be compared, hashed, printed and written as a Thrift struct. The copy
 * constructor duplicates each member that is present. equals and hashCode treat a null member as
 * its own state, distinct from any present value. write emits the members as fields 1 to 3 and
 * leaves null ones out.
 */
package app.device.service;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.apache.thrift.protocol.TField;
import rpc.HashBuilder;

/**
 *  the service endpoint data including the device information, the service
 *  description and a list of data channels
 *  <br>Attributes:<ul>
 *  
 *  <li>device : the device metadata</li>
 *  
 *  <li>serviceDescription : the service metadata</li>
 *  
 *  <li>channelIds : the ids of the data channels associated with the service</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class ServiceEndpointData implements Serializable {

  public ServiceEndpointData() {
  }

  // Stores the given references as they are; unlike the copy constructor, it does not copy the
  // list.
  public ServiceEndpointData(DeviceInfo device, DiscoveryRecord serviceDescription, List<String> channelIds) {
    this();
    this.device = device;
    this.serviceDescription = serviceDescription;
    this.channelIds = channelIds;
  }

  // Null members of the source stay null. The device and the service description are rebuilt
  // through their own constructors, and the channel ids go into a new ArrayList holding the same
  // String elements, so later changes to the source list do not reach this one.
  public ServiceEndpointData(ServiceEndpointData myCopy) {
    if (myCopy.device != null) {
      this.device = new DeviceInfo(myCopy.device);
    }

    if (myCopy.serviceDescription != null) {
      this.serviceDescription = new DiscoveryRecord(myCopy.serviceDescription);
    }

    if (myCopy.channelIds != null) {
      ArrayList __this__channelIds = new ArrayList();
      for (String other_element : (List<String>) myCopy.channelIds) {
        
        __this__channelIds.add(other_element);
      }
      this.channelIds = __this__channelIds;
    }
  }

  // Data field definitions
  public static final TField DEVICE_FIELD = new TField("device", (byte) 12, (short)1);
  public static final TField SERVICE_DESCRIPTION_FIELD = new TField("serviceDescription", (byte) 12, (short)2);
  public static final TField CHANNEL_IDS_FIELD = new TField("channelIds", (byte) 15, (short)3);

  public DeviceInfo device;
  public DiscoveryRecord serviceDescription;
  public List channelIds;

  @Override
  public final boolean equals(Object otherObject) {
    if (otherObject == null) {
      return false;
    }
    // Objects of any other type are unequal, and because the class is final, no subclass can
    // arrive here.
    if (otherObject instanceof ServiceEndpointData) {
      final ServiceEndpointData other = (ServiceEndpointData)otherObject;
      boolean this_present_device = this.device != null;
      boolean that_present_device = other.device != null;
      // Both members absent counts as equal and exactly one absent counts as unequal. When both
      // are present, the result comes from matches.
      if (!(this_present_device == false && that_present_device == false)) {
        if (!(this_present_device == true && that_present_device == true && this.device.matches(other.device))) {
          return false;
        }
      }
      boolean this_present_serviceDescription = this.serviceDescription != null;
      boolean that_present_serviceDescription = other.serviceDescription != null;
      if (!(this_present_serviceDescription == false && that_present_serviceDescription == false)) {
        if (!(this_present_serviceDescription == true && that_present_serviceDescription == true && this.serviceDescription.matches(other.serviceDescription))) {
          return false;
        }
      }
      boolean this_present_channelIds = this.channelIds != null;
      boolean that_present_channelIds = other.channelIds != null;
      if (!(this_present_channelIds == false && that_present_channelIds == false)) {
        // The channel lists are compared with List.equals, so order matters: [a, b] and [b, a] are
        // unequal.
        if (!(this_present_channelIds == true && that_present_channelIds == true) || !this.channelIds.equals(other.channelIds)) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each member contributes a presence flag before its value, so an absent member and a present
    // one never feed the same inputs to the builder.
    HashBuilder builder = new HashBuilder();
    boolean present_device = this.device != null;
    builder.appendPresence(present_device);
    if (present_device) {
      builder.append(this.device);
    }
    boolean present_serviceDescription = this.serviceDescription != null;
    builder.appendPresence(present_serviceDescription);
    if (present_serviceDescription) {
      builder.append(this.serviceDescription);
    }
    boolean present_channelIds = this.channelIds != null;
    builder.appendPresence(present_channelIds);
    if (present_channelIds) {
      builder.append(this.channelIds);
    }
    return builder.result;
  }

  @Override
  public final String toString() {
    // Produces text such as ServiceEndpointData(device:null, serviceDescription:null,
    // channelIds:[c1, c2]) and prints null for absent members.
    StringBuffer buffer = new StringBuffer("ServiceEndpointData");
    buffer.append("(");
    buffer.append("device:");
    if (this.device == null) {
      buffer.append("null");
    } else {
      buffer.append(this.device);
    }
    buffer.append(", ");
    buffer.append("serviceDescription:");
    if (this.serviceDescription == null) {
      buffer.append("null");
    } else {
      buffer.append(this.serviceDescription);
    }
    buffer.append(", ");
    buffer.append("channelIds:");
    if (this.channelIds == null) {
      buffer.append("null");
    } else {
      buffer.append(this.channelIds);
    }
    buffer.append(")");
    return buffer.toString();
  }

  // Null fields are left out; the channel ids are strings.
  public void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct("ServiceEndpointData"));
    if (this.device != null) {
      oprot.writeFieldBegin(DEVICE_FIELD);
      this.device.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.serviceDescription != null) {
      oprot.writeFieldBegin(SERVICE_DESCRIPTION_FIELD);
      this.serviceDescription.write(oprot);
      oprot.writeFieldEnd();
    }
    if (this.channelIds != null) {
      oprot.writeFieldBegin(CHANNEL_IDS_FIELD);
      // The list header gives the element type string and the element count before the elements.
      // Each element is cast to String, so any other element type throws ClassCastException
      // partway through the write.
      oprot.writeListBegin(new TList((byte) 11, this.channelIds.size()));
      for (Object channelId : this.channelIds) {
        oprot.writeString((String) channelId);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    // The stop marker ends the field sequence, so a reader knows that no further fields follow.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
}
