package app.device.service;

import java.io.Serializable;
import protocol.Protocol;
import protocol.StructHeader;
import transport.ChannelException;

public final class SetDiscoverableResult implements Serializable {
    /**
     * The result struct is always empty: begin, stop marker, end.
     */
    public static void write(Protocol oprot) throws ChannelException {
        new StructHeader("setDiscoverable_result");
        oprot.writeStructBegin();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public SetDiscoverableResult() {
    }
}
