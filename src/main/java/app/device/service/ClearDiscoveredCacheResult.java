/*
 * Writes the empty reply struct of clearDiscoveredCache. ClientEventHandler.beginStruct opens it,
 * and a field stop closes it at once, because there is nothing to send.
 */
package app.device.service;

import app.rpc.ClientEventHandler;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/**
 * The reply of clearDiscoveredCache carries no fields.
 */
@SuppressWarnings("serial")
public final class ClearDiscoveredCacheResult implements Serializable {
    public static void write(TProtocol oprot) throws TException {
        ClientEventHandler.beginStruct("clearDiscoveredCache_result", oprot);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
