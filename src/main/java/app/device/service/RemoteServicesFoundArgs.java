package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import protocol.FieldHeader;
import protocol.Protocol;
import protocol.ProtocolUtil;
import rpc.TransportException;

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
  public static final FieldHeader DEVICE_SERVICES_FIELD = new FieldHeader("deviceServices", (byte) 12, (short)1);
  public static final FieldHeader EXPLORER_ID_FIELD = new FieldHeader("explorerId", (byte) 11, (short)2);

  public DeviceServices deviceServices;
  public String explorerId;

  // Fields may come in any order until the stop marker. Unknown ids, and known ids sent with the
  // wrong type, are skipped so the stream stays aligned. Absent fields leave their member null,
  // and the processor passes that null on to the handler.
  public final void read(Protocol iprot) throws TransportException, IOException {
    iprot.readStructBegin();
 
    while (true) {
      final FieldHeader field = iprot.readFieldBegin();
      if (field.type == 0 /* stop */) { 
        break;
      }

      switch (field.id) {
        case 1/* deviceServices */:
          if (field.type == 12 /* struct */) {
            // A fresh DeviceServices is built each time field 1 appears, so a repeated field
            // replaces the earlier value and the last one wins.
            this.deviceServices = new DeviceServices();
            deviceServices.read(iprot);
          } else { 
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
          
        case 2/* explorerId */:
          if (field.type == 11 /* string */) {
            // A repeated field 2 overwrites the earlier value, so the last one wins.
            this.explorerId = iprot.readString();
          } else { 
            ProtocolUtil.skip(iprot, field.type);
          }
          break;
          
        default:
          ProtocolUtil.skip(iprot, field.type);
          break;
      }
      iprot.readFieldEnd();
    }

    iprot.readStructEnd();

  }

}
