/*
 * Wraps a list of explorer ids and writes it as the Thrift struct getAvailableExplorers_result,
 * with the ids in field 0 as a list of strings. Only a write method is defined.
 */
package app.device.service;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.TException;
import app.rpc.ClientEventHandler;

/**
 *  List result with the available explorer ids
 *  <br>Attributes:<ul>
 *  
 *  <li>success : the list of available explorer ids (as strings)</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class AvailableExplorersResult implements Serializable {

  public AvailableExplorersResult() {
  }

  public AvailableExplorersResult(List<String> explorers) {
    this.explorers = explorers;
  }

  // Data field definitions
  public static final TField SUCCESS_FIELD = new TField("success", (byte) 15, (short)0);

  public List explorers;

  public final void write(TProtocol oprot) throws TException {
    ClientEventHandler.beginStruct("getAvailableExplorers_result", oprot);

    // A null list omits field 0 entirely, while an empty list still writes the field with a
    // zero-length list header.
    if (this.explorers != null) {
      oprot.writeFieldBegin(SUCCESS_FIELD);
      // list of strings
      oprot.writeListBegin(new TList((byte) 11, explorers.size()));
      // The list header has already declared the size, so the strings follow one per element; each
      // element is cast to String, so a non-String element throws ClassCastException partway
      // through the write.
      for (Iterator it = this.explorers.iterator(); it.hasNext();) {
        final String explorer = (String)it.next();
        oprot.writeString(explorer);
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }

    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
