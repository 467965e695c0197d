/*
 * Writes the empty Thrift reply struct named deregisterService_result. write is static and emits
 * only a struct begin, a field stop and a struct end, so it uses no instance state.
 */
package app.device.service;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

@SuppressWarnings({ "all", "unchecked", "serial" })
public final class DeregisterServiceResult implements Serializable {
  public DeregisterServiceResult() {
    super();
  }

  public static void write(TProtocol oprot) throws TException {
    TStruct structBegin = new TStruct("deregisterService_result");
    oprot.writeStructBegin(structBegin);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
