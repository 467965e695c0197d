/*
 * Serves three calls on a Thrift connection: addServiceFilter, removeServiceFilter and refresh.
 * process reads the message header from the first protocol, decodes that call's argument struct,
 * passes its members to the handler, and writes a reply with the same name and sequence id to the
 * second protocol. Any other method name gets an exception reply. The handler must be an
 * EndpointDiscoveryService, because each of the three branches casts it to that type.
 */
package app.device.service;

import discovery.EndpointDiscoveryService;
import filter.FilterType;
import java.io.IOException;
import java.util.Map;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TException;

public final class ServiceFilterProcessor implements TProcessor {
    /**
     * Receives every call; a handler of any other DiscoveryService type makes the casts below
     * throw ClassCastException.
     */
    public final DiscoveryService handler;

    public ServiceFilterProcessor(DiscoveryService discoveryService) {
        this.handler = discoveryService;
    }

    @Override
    public final boolean process(TProtocol protocol, TProtocol protocol2) throws TException {
        TMessage messageHeader = protocol.readMessageBegin();
        // The sequence id is copied into every reply so the client can match the reply to its
        // request.
        int i = messageHeader.seqid;
        try {
            boolean equals = messageHeader.name.equals("addServiceFilter");
            DiscoveryService discoveryService = this.handler;
            if (equals) {
                AddServiceFilterArgs addServiceFilterArgs = new AddServiceFilterArgs();
                addServiceFilterArgs.read(protocol);
                // The whole request, message end included, is consumed before the handler runs, so
                // the input protocol is ready for the next message.
                protocol.readMessageEnd();
                new AddServiceFilterResult();
                EndpointDiscoveryService endpointDiscoveryService = (EndpointDiscoveryService) discoveryService;
                Map map = addServiceFilterArgs.filter;
                endpointDiscoveryService.subscribe(map, addServiceFilterArgs.callback);
                // Message type 2 is Thrift's reply type; the result struct that follows is empty
                // because subscribe returns nothing.
                protocol2.writeMessageBegin(new TMessage("addServiceFilter", (byte) 2, i));
                new TStruct("addServiceFilter_result");
                protocol2.writeStructBegin(new TStruct("addServiceFilter_result"));
                protocol2.writeFieldStop();
                protocol2.writeStructEnd();
                protocol2.writeMessageEnd();
                // Flushing pushes the buffered reply onto the transport; until then the client
                // would not see it.
                protocol2.getTransport().flush();
                return true;
            }
            if (messageHeader.name.equals("removeServiceFilter")) {
                RemoveServiceFilterArgs removeServiceFilterArgs = new RemoveServiceFilterArgs();
                removeServiceFilterArgs.read(protocol);
                protocol.readMessageEnd();
                new RemoveServiceFilterResult();
                EndpointDiscoveryService endpointDiscoveryService2 = (EndpointDiscoveryService) discoveryService;
                Map filter = removeServiceFilterArgs.filter;
                // The check comes after the request has been fully read, so the input stream stays
                // aligned even though no reply is written.
                if (filter == null) {
                    throw new IllegalArgumentException("filter cannot be null.");
                }
                // The raw map is wrapped in a FilterType for unsubscribe, while subscribe and
                // refresh receive the map itself.
                endpointDiscoveryService2.unsubscribe(new FilterType(filter), removeServiceFilterArgs.callback);
                protocol2.writeMessageBegin(new TMessage("removeServiceFilter", (byte) 2, i));
                new TStruct("removeServiceFilter_result");
                protocol2.writeStructBegin(new TStruct("removeServiceFilter_result"));
                protocol2.writeFieldStop();
                protocol2.writeStructEnd();
                protocol2.writeMessageEnd();
                protocol2.getTransport().flush();
                return true;
            }
            if (messageHeader.name.equals("refresh")) {
                RefreshArgs refreshArgs = new RefreshArgs();
                refreshArgs.read(protocol);
                protocol.readMessageEnd();
                RefreshResult refreshResult = new RefreshResult();
                EndpointDiscoveryService endpointDiscoveryService3 = (EndpointDiscoveryService) discoveryService;
                // The handler's boolean becomes the success field, and the flag is raised so the
                // field is always written, whether the result is true or false.
                refreshResult.success = endpointDiscoveryService3.refresh(refreshArgs.filter, refreshArgs.callback);
                refreshResult.issetFlags[0] = true;
                protocol2.writeMessageBegin(new TMessage("refresh", (byte) 2, i));
                new TStruct("refresh_result");
                protocol2.writeStructBegin(new TStruct("refresh_result"));
                if (refreshResult.issetFlags[0]) {
                    protocol2.writeFieldBegin(RefreshResult.successField);
                    protocol2.writeBool(refreshResult.success);
                    protocol2.writeFieldEnd();
                }
                protocol2.writeFieldStop();
                protocol2.writeStructEnd();
                protocol2.writeMessageEnd();
                protocol2.getTransport().flush();
                return true;
            }
            // Skipping a struct (type 12) discards the unknown call's arguments, so the next
            // message starts at a clean boundary.
            TProtocolUtil.skip(protocol, (byte) 12);
            protocol.readMessageEnd();
            // Code 1 is Thrift's unknown-method error; the reply uses message type 3, the
            // exception type, and keeps the request's name and sequence id.
            TApplicationException applicationException = new TApplicationException(1, "Invalid method name: '" + messageHeader.name + "'");
            protocol2.writeMessageBegin(new TMessage(messageHeader.name, (byte) 3, messageHeader.seqid));
            applicationException.write(protocol2);
            protocol2.writeMessageEnd();
            protocol2.getTransport().flush();
            return true;
        } catch (TProtocolException e) {
            protocol.readMessageEnd();
            TApplicationException applicationException = new TApplicationException(7, e.getMessage());
            protocol2.writeMessageBegin(new TMessage(messageHeader.name, (byte) 3, i));
            applicationException.write(protocol2);
            protocol2.writeMessageEnd();
            protocol2.getTransport().flush();
            return false;
        }
    }
}
