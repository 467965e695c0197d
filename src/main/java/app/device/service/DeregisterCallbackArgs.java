/*
 * Reads the deregisterCallback arguments until the stop field. The struct under id 1 is parsed
 * into a new DeviceCallback, and every other field is skipped by its type.
 */
package app.device.service;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The arguments of deregisterCallback: the callback to drop under field id 1; it stays null when absent.
 */
@SuppressWarnings("serial")
public final class DeregisterCallbackArgs implements Serializable {
    public static final TField CALLBACK_FIELD = new TField("callback", (byte) 12, (short) 1);
    public DeviceCallback callback;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // If id 1 appears more than once, each occurrence replaces the earlier callback, so
            // the last one read is kept.
            if (field.id == 1 && field.type == 12) {
                this.callback = new DeviceCallback();
                this.callback.read(iprot);
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
