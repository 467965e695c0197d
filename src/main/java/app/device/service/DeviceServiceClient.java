/*
 * Makes the blocking exchangeDeviceServices call. It writes a call message (type 1) holding the
 * optional device-services struct and explorer id, flushes, then reads the reply from the input
 * protocol. An exception reply, a sequence id mismatch and a reply without field 0 each throw a
 * TApplicationException. So a normal return is always a non-null DeviceServices.
 */
package app.device.service;

import app.rpc.ClientEventHandler;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * Calling side of the device manager (DeviceServiceProcessor serves it): exchangeDeviceServices
 * sends this device's services and returns the other device's.
 */
public final class DeviceServiceClient extends TServiceClient {
    public int sequenceId;
    public final TProtocol inputProtocol;
    public final TProtocol outputProtocol;

    public DeviceServiceClient(TProtocol inputProtocol, TProtocol outputProtocol) {
        super(inputProtocol, outputProtocol);
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    public DeviceServices exchangeDeviceServices(DeviceServices deviceServices, String explorerId) throws TException {
        // Pre-incremented so each call gets a fresh id, starting at 1; the reply's seqid must
        // equal this value.
        int seqid = ++sequenceId;
        outputProtocol.writeMessageBegin(new TMessage("exchangeDeviceServices", (byte) 1, seqid));
        ClientEventHandler.beginStruct("exchangeDeviceServices_args", outputProtocol);
        // A null argument writes no field at all. The descriptors are borrowed from
        // RemoteServicesFoundArgs rather than from a struct of this call.
        if (deviceServices != null) {
            outputProtocol.writeFieldBegin(RemoteServicesFoundArgs.DEVICE_SERVICES_FIELD);
            deviceServices.write(outputProtocol);
            outputProtocol.writeFieldEnd();
        }
        if (explorerId != null) {
            outputProtocol.writeFieldBegin(RemoteServicesFoundArgs.EXPLORER_ID_FIELD);
            outputProtocol.writeString(explorerId);
            outputProtocol.writeFieldEnd();
        }
        ClientEventHandler.endMessage(outputProtocol);
        outputProtocol.getTransport().flush();
        TMessage reply = inputProtocol.readMessageBegin();
        // Type 3 marks an exception reply. Its message end is consumed before throwing, so the
        // stream sits at the next message.
        if (reply.type == 3) {
            TApplicationException error = TApplicationException.read(inputProtocol);
            inputProtocol.readMessageEnd();
            throw error;
        }
        if (reply.seqid != seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, "exchangeDeviceServices failed: out of sequence response");
        }
        ExchangeDeviceServicesResult result = new ExchangeDeviceServicesResult();
        inputProtocol.readStructBegin();
        while (true) {
            TField field = inputProtocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Only field 0 with struct type carries the result; any other field is skipped.
            if (field.id == 0 && field.type == 12) {
                result.device = new DeviceServices();
                result.device.read(inputProtocol);
            } else {
                TProtocolUtil.skip(inputProtocol, field.type);
            }
            inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        inputProtocol.readMessageEnd();
        // An empty reply struct leaves device null, which is reported as MISSING_RESULT instead of
        // being returned.
        if (result.device == null) {
            throw new TApplicationException(TApplicationException.MISSING_RESULT, "exchangeDeviceServices failed: unknown result");
        }
        return result.device;
    }
}
