/*
 * Consumes one Thrift struct from an input protocol and discards all of its contents.
 */
package app.device.service;

import java.io.IOException;
import java.io.Serializable;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;

/**
 *  Empty structure; reading it skips every field
 */
@SuppressWarnings({
    "all"
})
public final class EmptyStruct implements Serializable {

  public EmptyStruct() {
  }

  // The method is static, so no instance is needed. Each field, nested ones included, is skipped
  // by its type until the stop marker, and then the struct end is read.
  public static void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
 
    while (true) {
      final TField field = iprot.readFieldBegin();
      if (field.type == 0 /* stop */) { 
        break;
      }
      TProtocolUtil.skip(iprot, field.type);
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

  }

}
