package app.device.service;

import java.io.Serializable;
import org.apache.thrift.protocol.TField;

/**
 *  Result of an exchangeDeviceServices call
 *      which carries a DeviceServices object
 *  <br>Attributes:<ul>
 *  
 *  <li>device : the enclosed device services object</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class ExchangeDeviceServicesResult implements Serializable {

  public ExchangeDeviceServicesResult() {
  }

  public ExchangeDeviceServicesResult(DeviceServices device) {
    this.device = device;
  }

  // Data field definitions
  public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short)0);

  // Named device, but the processor writes it under SUCCESS_FIELD (id 0); a null value leaves the
  // field out.
  public DeviceServices device;

}
