/*
 * Holds device services and an explorer id and fills them from a Thrift struct, with field 1 as a
 * nested DeviceServices struct and field 2 as a string. The processor's exchangeDeviceServices
 * branch calls read and then passes both values to the handler.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 *  Arguments carrying device services and an explorer id
 *  <br>Attributes:<ul>
 *  
 *  <li>deviceServices : the device services</li>
 *  
 *  <li>explorerId : the explorer id</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class RemoteServicesFoundArgs implements Serializable {

  public RemoteServicesFoundArgs() {
  }

  public RemoteServicesFoundArgs(DeviceServices deviceServices, String explorerId) {
    this.deviceServices = deviceServices;
    this.explorerId = explorerId;
  }

  // Data field definitions
  public static final TField DEVICE_SERVICES_FIELD = new TField("deviceServices", (byte) 12, (short)1);
  public static final TField EXPLORER_ID_FIELD = new TField("explorerId", (byte) 11, (short)2);

  public DeviceServices deviceServices;
  public String explorerId;

  // Fields are matched first by id and then by type. A known id with the wrong type, or any
  // unknown id, is skipped, and the matching member keeps its prior value, which is null on a
  // fresh instance.
  public final void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
 
    while (true) {
      final TField field = iprot.readFieldBegin();
      if (field.type == 0 /* stop */) { 
        break;
      }

      switch (field.id) {
        case 1/* deviceServices */:
          if (field.type == 12 /* struct */) {
            // A new DeviceServices is created each time field 1 appears, so if the field is sent
            // twice, the later one wins.
            this.deviceServices = new DeviceServices();
            deviceServices.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
          
        case 2/* explorerId */:
          if (field.type == 11 /* string */) {
            this.explorerId = iprot.readString();
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
          
        default:
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }

    iprot.readStructEnd();

  }

}
