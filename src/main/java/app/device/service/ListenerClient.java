/*
 * Sends the four listener events as Thrift call messages on the output protocol and numbers each
 * one with a sequence id kept in this instance. discoveryComplete is the only call that then reads
 * the reply from the input protocol, checks its type and sequence id, and skips its fields.
 * searchComplete, serviceAdded and serviceRemoved return as soon as the message is flushed. Each
 * argument field is written only when its value is non-null, so a null value leaves that field
 * out. ListenerProcessor, on the receiving side, replies only to discoveryComplete.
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

public final class ListenerClient extends TServiceClient implements Listener {
    /**
     * Starts at 0 and is incremented before each send, so the first call uses id 1 and the second
     * uses id 2. Only discoveryComplete checks a reply against it.
     */
    public int sequenceId;
    public final TProtocol inputProtocol;
    public final TProtocol outputProtocol;

    /**
     * The protocols are passed to TServiceClient and also kept in this class's own fields, which
     * every method here uses.
     */
    public ListenerClient(TProtocol inputProtocol, TProtocol outputProtocol) {
        super(inputProtocol, outputProtocol);
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    @Override
    public void discoveryComplete(String message) {
        try {
            int i = this.sequenceId + 1;
            this.sequenceId = i;
            // Message type 1 is CALL, sent under the newly incremented id.
            this.outputProtocol.writeMessageBegin(new TMessage("discoveryComplete", (byte) 1, i));
            DiscoveryCompleteArgs discoveryCompleteArgs = new DiscoveryCompleteArgs(message);
            ClientEventHandler.beginStruct("discoveryComplete_args", this.outputProtocol);
            // A null message leaves field 1 out of the struct entirely.
            if ((discoveryCompleteArgs.message != null)) {
                this.outputProtocol.writeFieldBegin(DiscoveryCompleteArgs.MESSAGE_FIELD_DESC);
                this.outputProtocol.writeString(discoveryCompleteArgs.message);
                this.outputProtocol.writeFieldEnd();
            }
            ClientEventHandler.endMessage(this.outputProtocol);
            this.outputProtocol.getTransport().flush();
            // The reply is read right after the flush, so this call waits for the other side to
            // answer.
            TMessage readMessageBegin = this.inputProtocol.readMessageBegin();
            // Type 3 means the other side sent a TApplicationException. It is decoded, the message
            // is closed, and the exception is thrown to the caller.
            if (readMessageBegin.type == 3) {
                TApplicationException protocolException = TApplicationException.read(this.inputProtocol);
                this.inputProtocol.readMessageEnd();
                throw protocolException;
            } else if (readMessageBegin.seqid == this.sequenceId) {
                DiscoveryCompleteResult discoveryCompleteResult = new DiscoveryCompleteResult();
                this.inputProtocol.readStructBegin();
                // None of the reply's fields are used. Every field up to type 0 is skipped.
                while (true) {
                    TField readFieldBegin = this.inputProtocol.readFieldBegin();
                    byte b = readFieldBegin.type;
                    if (b == 0) {
                        break;
                    }
                    TProtocolUtil.skip(this.inputProtocol, b);
                    this.inputProtocol.readFieldEnd();
                }
                this.inputProtocol.readStructEnd();
                this.inputProtocol.readMessageEnd();
            } else {
                throw new TApplicationException(4, "discoveryComplete failed: out of sequence response");
            }
        } catch (Throwable thrown) {
            // The original exception type survives, so a TException escapes even though
            // discoveryComplete declares no throws.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void searchComplete(String message) throws TException {
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        this.outputProtocol.writeMessageBegin(new TMessage("searchComplete", (byte) 1, i));
        SearchCompleteArgs searchCompleteArgs = new SearchCompleteArgs(message);
        ClientEventHandler.beginStruct("searchComplete_args", this.outputProtocol);
        if ((searchCompleteArgs.message != null)) {
            this.outputProtocol.writeFieldBegin(SearchCompleteArgs.MESSAGE_FIELD_DESC);
            this.outputProtocol.writeString(searchCompleteArgs.message);
            this.outputProtocol.writeFieldEnd();
        }
        ClientEventHandler.endMessage(this.outputProtocol);
        this.outputProtocol.getTransport().flush();
    }

    @Override
    public void serviceAdded(DeviceInfo deviceInfo, DiscoveryRecord discoveryRecord, String explorerId) throws TException {
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        this.outputProtocol.writeMessageBegin(new TMessage("serviceAdded", (byte) 1, i));
        ExplorerDevice explorerDevice = new ExplorerDevice(deviceInfo, discoveryRecord, explorerId);
        ClientEventHandler.beginStruct("serviceAdded_args", this.outputProtocol);
        if ((explorerDevice.device != null)) {
            this.outputProtocol.writeFieldBegin(ExplorerDevice.DEVICE_DESC);
            explorerDevice.device.write(this.outputProtocol);
            this.outputProtocol.writeFieldEnd();
        }
        if ((explorerDevice.description != null)) {
            this.outputProtocol.writeFieldBegin(ExplorerDevice.DESCRIPTION_DESC);
            explorerDevice.description.write(this.outputProtocol);
            this.outputProtocol.writeFieldEnd();
        }
        if ((explorerDevice.explorerId != null)) {
            this.outputProtocol.writeFieldBegin(ExplorerDevice.EXPLORER_ID_DESC);
            this.outputProtocol.writeString(explorerDevice.explorerId);
            this.outputProtocol.writeFieldEnd();
        }
        ClientEventHandler.endMessage(this.outputProtocol);
        this.outputProtocol.getTransport().flush();
    }

    @Override
    public void serviceRemoved(DeviceInfo deviceInfo, DiscoveryRecord discoveryRecord, String explorerId) throws TException {
        int i = this.sequenceId + 1;
        this.sequenceId = i;
        this.outputProtocol.writeMessageBegin(new TMessage("serviceRemoved", (byte) 1, i));
        ExplorerDeviceRequest explorerDeviceRequest = new ExplorerDeviceRequest(deviceInfo, discoveryRecord, explorerId);
        ClientEventHandler.beginStruct("serviceRemoved_args", this.outputProtocol);
        if ((explorerDeviceRequest.device != null)) {
            this.outputProtocol.writeFieldBegin(ExplorerDeviceRequest.DEVICE_DESC);
            explorerDeviceRequest.device.write(this.outputProtocol);
            this.outputProtocol.writeFieldEnd();
        }
        if ((explorerDeviceRequest.description != null)) {
            this.outputProtocol.writeFieldBegin(ExplorerDeviceRequest.DESCRIPTION_DESC);
            explorerDeviceRequest.description.write(this.outputProtocol);
            this.outputProtocol.writeFieldEnd();
        }
        if ((explorerDeviceRequest.explorerId != null)) {
            this.outputProtocol.writeFieldBegin(ExplorerDeviceRequest.EXPLORER_ID_DESC);
            this.outputProtocol.writeString(explorerDeviceRequest.explorerId);
            this.outputProtocol.writeFieldEnd();
        }
        ClientEventHandler.endMessage(this.outputProtocol);
        this.outputProtocol.getTransport().flush();
    }

    // Rethrows checked exceptions from a method whose interface declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast makes no check at run time and the original throwable is thrown
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
