/*
 * Holds a service id and fills it from a Thrift struct whose field 1 is a string; all other fields
 * are skipped.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;

/**
 *  Arguments with a service id as the single argument
 *  <br>Attributes:<ul>
 *  
 *  <li>sid : the string representing a service id</li>
 *  
 *  </ul>
 */
@SuppressWarnings({
    "all"
})
public final class SidArgs implements Serializable {

  public SidArgs() {
  }

  public SidArgs(String sid) {
    this.sid = sid;
  }

  // Data field definitions
  public static final TField SID_FIELD = new TField("sid", (byte) 11, (short)1);

  public String sid;

  // Reads fields until the stop marker. A field 1 with a non-string type is skipped like an
  // unknown id, which leaves sid unchanged, and sid is null on a fresh instance. A repeated field
  // 1 overwrites the earlier value.
  public final void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
 
    while (true) {
      final TField field = iprot.readFieldBegin();
      if (field.type == 0 /* stop */) { 
        break;
      }

      switch (field.id) {
        
        case 1/* sid */:
          if (field.type == 11 /* string */) {
            this.sid = iprot.readString();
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
