package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * The arguments of clearDiscoveredCache: none. read passes over the whole struct, whatever it holds.
 */
@SuppressWarnings("serial")
public final class ClearDiscoveredCacheArgs implements Serializable {
    public static void read(TProtocol iprot) throws TException {
        TProtocolUtil.skip(iprot, TType.STRUCT);
    }
}
