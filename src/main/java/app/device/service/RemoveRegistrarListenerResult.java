package app.device.service;

import java.io.Serializable;
import protocol.Protocol;
import protocol.StructHeader;
import transport.ChannelException;

public final class RemoveRegistrarListenerResult implements Serializable {
    /**
     * Writes an empty result struct: begin, stop marker and end, with no fields.
     */
    public static void write(Protocol oprot) throws ChannelException {
        new StructHeader("removeRegistrarListener_result");
        oprot.writeStructBegin();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public RemoveRegistrarListenerResult() {
    }
}
