package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * The arguments of getLocalRegisteredServices: none. skip passes over the whole struct, whatever it holds.
 */
@SuppressWarnings("serial")
public final class SkipStruct implements Serializable {
    public static void skip(TProtocol iprot) throws TException {
        TProtocolUtil.skip(iprot, TType.STRUCT);
    }
}
