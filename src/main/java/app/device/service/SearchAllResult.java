package app.device.service;

import java.io.Serializable;
import protocol.Protocol;
import protocol.StructHeader;
import transport.ChannelException;

public final class SearchAllResult implements Serializable {
    /**
     * The result struct is always empty: begin, stop marker, end.
     */
    public static void write(Protocol oprot) throws ChannelException {
        new StructHeader("searchAll_result");
        oprot.writeStructBegin();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public SearchAllResult() {
    }
}
