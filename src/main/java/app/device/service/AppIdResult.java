/*
 * Holds an optional application id string and writes it as a Thrift reply struct named
 * getAppId_result, with the id in field 0 of type string. Only a write method is defined; nothing
 * reads this struct back.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TException;
import app.rpc.ClientEventHandler;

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
  public static final TField SUCCESS_FIELD = new TField("success", (byte) 11, (short)0);

  public String success;

  public final void write(TProtocol oprot) throws TException {
    ClientEventHandler.beginStruct("getAppId_result", oprot);

    // A null id leaves field 0 out, so the reply carries only the stop marker.
    if (this.success != null) {
      oprot.writeFieldBegin(SUCCESS_FIELD);
      oprot.writeString(this.success);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
