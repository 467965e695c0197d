package app.device.service;

import java.io.Serializable;
import org.apache.thrift.protocol.TField;

/**
 *  Arguments of a method that receives a listener
 *  <br>Attributes:<ul>
 *  
 *  <li>listener : the callback listener</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class ListenerArgs2 implements Serializable {

  public ListenerArgs2() {
  }

  public ListenerArgs2(DeviceCallback listener) {
    this.listener = listener;
  }

  // Data field definitions
  public static final TField LISTENER_FIELD = new TField("listener", (byte) 12, (short)1);

  // The processor fills this only from field 1 sent with struct type; otherwise it stays null.
  public DeviceCallback listener;

}
