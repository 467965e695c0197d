package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import protocol.FieldHeader;
import protocol.Protocol;
import protocol.ProtocolReadException;
import protocol.ProtocolUtil;
import transport.StreamException;

/**
 *  Empty structure; reading it skips every field
 */
@SuppressWarnings({
    "all"
})
public final class EmptyStruct implements Serializable {

  public EmptyStruct() {
  }

  // Consumes one struct of any content up to its stop marker and discards every field, leaving the
  // stream just after the struct end. It is static, so no instance is needed.
  public static void read(Protocol iprot) throws StreamException, IOException, ProtocolReadException {
    iprot.readStructBegin();
 
    while (true) {
      final FieldHeader field = iprot.readFieldBegin();
      if (field.type == 0 /* stop */) { 
        break;
      }
      ProtocolUtil.skip(iprot, field.type);
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

  }

}
