/*
 * Writes one-way Thrift messages (message type 4) to a subscriber. servicesUpdate sends a
 * string-to-string filter map and a list of endpoint structs, while searchComplete sends the
 * filter alone. Both calls write field id 1 through writeFilter, bump the shared sequenceId before
 * each message and flush the transport. No reply is ever read, so the input protocol is left
 * untouched.
 */
package app.device.service;

import app.rpc.ClientEventHandler;

import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;

import service.EndpointDiscoveryType;

/**
 * Calling side of a subscriber's endpoint discovery callback. Both calls are one-way: they return
 * once the message is written.
 */
public final class DeviceServiceAsyncClient extends TServiceClient implements EndpointDiscoveryType {
    public static final TField FILTER_FIELD = new TField("filter", (byte) 13, (short) 1);
    public static final TField ENDPOINTS_FIELD = new TField("endpoints", (byte) 15, (short) 2);
    /**
     * Incremented before use, so the first message carries 1. Both calls share this counter.
     */
    public int sequenceId;
    public final TProtocol outputProtocol;

    public DeviceServiceAsyncClient(TProtocol inputProtocol, TProtocol outputProtocol) {
        super(inputProtocol, outputProtocol);
        this.outputProtocol = outputProtocol;
    }

    @Override
    public void servicesUpdate(Map filter, List endpoints) throws TException {
        outputProtocol.writeMessageBegin(new TMessage("servicesUpdate", (byte) 4, ++sequenceId));
        ClientEventHandler.beginStruct("servicesUpdate_args", outputProtocol);
        writeFilter(filter);
        outputProtocol.writeFieldBegin(ENDPOINTS_FIELD);
        // The list header takes endpoints.size() first, so a null list throws before any element
        // is written. Each element must be a ServiceEndpointData, or the cast fails partway
        // through the message.
        outputProtocol.writeListBegin(new TList((byte) 12, endpoints.size()));
        for (Object endpoint : endpoints) {
            ((ServiceEndpointData) endpoint).write(outputProtocol);
        }
        outputProtocol.writeListEnd();
        outputProtocol.writeFieldEnd();
        ClientEventHandler.endMessage(outputProtocol);
        outputProtocol.getTransport().flush();
    }

    @Override
    public void searchComplete(Map filter) throws TException {
        outputProtocol.writeMessageBegin(new TMessage("searchComplete", (byte) 4, ++sequenceId));
        ClientEventHandler.beginStruct("searchComplete_args", outputProtocol);
        writeFilter(filter);
        ClientEventHandler.endMessage(outputProtocol);
        outputProtocol.getTransport().flush();
    }

    private void writeFilter(Map filter) throws TException {
        outputProtocol.writeFieldBegin(FILTER_FIELD);
        // Keys and values are both written as strings (type 11). A null filter throws at size()
        // after the field header is already written, and a non-String entry throws
        // ClassCastException after the map header.
        outputProtocol.writeMapBegin(new TMap((byte) 11, (byte) 11, filter.size()));
        for (Object entry : filter.entrySet()) {
            outputProtocol.writeString((String) ((Map.Entry) entry).getKey());
            outputProtocol.writeString((String) ((Map.Entry) entry).getValue());
        }
        outputProtocol.writeMapEnd();
        outputProtocol.writeFieldEnd();
    }
}
