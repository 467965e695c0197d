/*
 * Holds a UUID string and fills it from a Thrift struct whose field 1 is a string; every other
 * field is skipped.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;

/**
 *  Argument representing a UUID
 *  <br>Attributes:<ul>
 *  
 *  <li>uuid : the string representing a UUID</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class UuidArgs implements Serializable {

  public UuidArgs() {
  }

  public UuidArgs(String uuid) {
    this.uuid = uuid;
  }

  // Data field definitions
  public static final TField UUID_FIELD = new TField("uuid", (byte) 11, (short)1);

  public String uuid;

  // Reads fields until the stop marker. A field 1 of a non-string type is skipped like an unknown
  // id, which leaves uuid unchanged, and uuid is null on a fresh instance. If field 1 appears more
  // than once, the last value wins.
  public final void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
 
    while (true) {
      final TField field = iprot.readFieldBegin();
      if (field.type == 0 /* stop */) { 
        break;
      }

      switch (field.id) {
        
        case 1/* uuid */:
          if (field.type == 11 /* string */) {
            this.uuid = iprot.readString();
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
