/*
 * Wraps a ConnectionInfo and writes it as the Thrift struct getConnectionInfo2_result, with the
 * info nested as a struct in field 0.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TException;
import app.rpc.ClientEventHandler;

/**
 * connection info {@link ConnectionInfo} result
 *  <br>Attributes:<ul>
 *  
 *  <li>success : the info</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})

public final class ConnectionInfoResult implements Serializable {

  public ConnectionInfoResult() {
  }

  public ConnectionInfoResult(ConnectionInfo connectionInfo) {
    this.connectionInfo = connectionInfo;
  }

  // Data field definitions
  public static final TField SUCCESS_FIELD = new TField("success", (byte) 12, (short)0);

  public ConnectionInfo connectionInfo;

  public final void write(TProtocol oprot) throws TException {
    ClientEventHandler.beginStruct("getConnectionInfo2_result", oprot);

    // Without info, field 0 is omitted and only the stop marker follows the struct start.
    if (this.connectionInfo != null) {
      oprot.writeFieldBegin(SUCCESS_FIELD);
      // The nested info writes its own fields between this field's begin and end markers.
      this.connectionInfo.write(oprot);
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
