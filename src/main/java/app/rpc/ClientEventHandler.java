package app.rpc;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;

/**
 * The struct framing the Thrift structs and clients share: the begin of a named struct, and the
 * end of a call's argument struct together with its message.
 */
public final class ClientEventHandler {
    private ClientEventHandler() {
    }

    public static void beginStruct(String name, TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct(name));
    }

    // Closes the argument struct with its stop marker, then the call message; the caller flushes.
    public static void endMessage(TProtocol oprot) throws TException {
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatParts(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
