/*
 * Receives listener events as Thrift messages and hands each one to a Listener. serviceAdded,
 * serviceRemoved and searchComplete are decoded and delivered without any reply. discoveryComplete
 * is answered with an empty result under the request's sequence id. Unknown names get an exception
 * reply with code 1. A TProtocolException from decoding or delivery gets one with code 7 and makes
 * process return false. Every path closes the incoming message before the listener runs or a reply
 * goes out.
 */
package app.device.service;

import java.io.IOException;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;

public final class ListenerProcessor implements TProcessor {
    /**
     * Receives every decoded event. It is final and set once at construction.
     */
    public final Listener listener;

    public ListenerProcessor(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean process(TProtocol inputProtocol, TProtocol outputProtocol) throws TException {
        // The header name selects the branch, and its seqid is kept for any reply.
        TMessage readMessageBegin = inputProtocol.readMessageBegin();
        int i = readMessageBegin.seqid;
        try {
            if (readMessageBegin.name.equals("serviceAdded")) {
                ExplorerDevice explorerDevice = new ExplorerDevice();
                explorerDevice.read(inputProtocol);
                inputProtocol.readMessageEnd();
                this.listener.serviceAdded(explorerDevice.device, explorerDevice.description, explorerDevice.explorerId);
                // Returns true with nothing written, since ListenerClient does not wait for a
                // reply to serviceAdded.
                return true;
            } else if (readMessageBegin.name.equals("serviceRemoved")) {
                ExplorerDeviceRequest explorerDeviceRequest = new ExplorerDeviceRequest();
                explorerDeviceRequest.read(inputProtocol);
                inputProtocol.readMessageEnd();
                this.listener.serviceRemoved(explorerDeviceRequest.device, explorerDeviceRequest.description, explorerDeviceRequest.explorerId);
                // Like serviceAdded, this is delivered without a reply.
                return true;
            } else if (readMessageBegin.name.equals("searchComplete")) {
                SearchCompleteArgs searchCompleteArgs = new SearchCompleteArgs();
                // The searchComplete arguments are decoded inline. Only field 1 of type 11, a
                // string, is kept, other fields are skipped, and type 0 ends the loop.
                inputProtocol.readStructBegin();
                while (true) {
                    TField readFieldBegin = inputProtocol.readFieldBegin();
                    byte b = readFieldBegin.type;
                    if (b == 0) {
                        break;
                    }
                    if (readFieldBegin.id != 1 || b != 11) {
                        TProtocolUtil.skip(inputProtocol, b);
                    } else {
                        // A repeated field 1 overwrites the earlier string.
                        searchCompleteArgs.message = inputProtocol.readString();
                    }
                    inputProtocol.readFieldEnd();
                }
                inputProtocol.readStructEnd();
                inputProtocol.readMessageEnd();
                // Delivered after the message is closed. No reply follows.
                this.listener.searchComplete(searchCompleteArgs.message);
                return true;
            } else if (readMessageBegin.name.equals("discoveryComplete")) {
                DiscoveryCompleteArgs discoveryCompleteArgs = new DiscoveryCompleteArgs();
                // Same decoding loop as searchComplete, filling the message of
                // DiscoveryCompleteArgs.
                inputProtocol.readStructBegin();
                while (true) {
                    TField readFieldBegin2 = inputProtocol.readFieldBegin();
                    byte b2 = readFieldBegin2.type;
                    if (b2 == 0) {
                        break;
                    }
                    if (readFieldBegin2.id != 1 || b2 != 11) {
                        TProtocolUtil.skip(inputProtocol, b2);
                    } else {
                        discoveryCompleteArgs.message = inputProtocol.readString();
                    }
                    inputProtocol.readFieldEnd();
                }
                inputProtocol.readStructEnd();
                inputProtocol.readMessageEnd();
                DiscoveryCompleteResult discoveryCompleteResult = new DiscoveryCompleteResult();
                // The listener runs before any reply is written, so a sender waiting in
                // ListenerClient.discoveryComplete gets its reply only after the listener returns.
                this.listener.discoveryComplete(discoveryCompleteArgs.message);
                outputProtocol.writeMessageBegin(new TMessage("discoveryComplete", (byte) 2, i));
                TStruct structBegin = new TStruct("discoveryComplete_result");
                outputProtocol.writeStructBegin(structBegin);
                // The result holds only a stop field, so the client's skip loop ends on it at
                // once.
                outputProtocol.writeFieldStop();
                outputProtocol.writeStructEnd();
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else {
                // For an unknown name, the argument struct is skipped as type 12 and the message
                // is closed before the code 1 reply.
                TProtocolUtil.skip(inputProtocol, (byte) 12);
                inputProtocol.readMessageEnd();
                TApplicationException protocolException = new TApplicationException(1, "Invalid method name: '" + readMessageBegin.name + "'");
                outputProtocol.writeMessageBegin(new TMessage(readMessageBegin.name, (byte) 3, readMessageBegin.seqid));
                protocolException.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            }
        } catch (TProtocolException e) {
            // On a TProtocolException, the input is closed and a code 7 reply goes out under the request's
            // sequence id. False is returned only on this path.
            inputProtocol.readMessageEnd();
            TApplicationException protocolException2 = new TApplicationException(7, e.getMessage());
            outputProtocol.writeMessageBegin(new TMessage(readMessageBegin.name, (byte) 3, i));
            protocolException2.write(outputProtocol);
            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
            return false;
        }
    }
}
