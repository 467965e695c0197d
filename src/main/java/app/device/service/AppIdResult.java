package app.device.service;

import java.io.Serializable;
import protocol.FieldHeader;
import protocol.Protocol;
import rpc.TransportException;
import util.ProtocolHelper;

/**
 *  Result carrying an application id string
 *  <br>Attributes:<ul>
 *  
 *  <li>success : the application id</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class AppIdResult implements Serializable {

  public AppIdResult() {
  }

  public AppIdResult(String success) {
    this.success = success;
  }

  // Data field definitions
  public static final FieldHeader SUCCESS_FIELD = new FieldHeader("success", (byte) 11, (short)0);

  public String success;

  // Writes the result struct. A null success is left out entirely, leaving only the stop marker,
  // which a reader sees as no value.
  public final void write(Protocol oprot) throws TransportException {
    ProtocolHelper.writeStructBegin("getAppId_result", oprot);

    if (this.success != null) {
      oprot.writeFieldBegin(SUCCESS_FIELD);
      oprot.writeString(this.success);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
