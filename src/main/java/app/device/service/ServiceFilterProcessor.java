package app.device.service;

import discovery.EndpointDiscoveryService;
import filters.FilterType;
import java.io.IOException;
import java.util.Map;
import protocol.MessageHeader;
import protocol.Protocol;
import protocol.ProtocolException;
import protocol.ProtocolUtil;
import protocol.StructHeader;
import rpc.ApplicationException;
import rpc.Processor;
import rpc.TransportException;

/**
 * Dispatches each incoming call by method name to the handler. Arguments are read from the first
 * protocol and the reply is written to the second.
 */
public final class ServiceFilterProcessor implements Processor {
    public final DiscoveryService handler;

    public ServiceFilterProcessor(DiscoveryService discoveryService) {
        this.handler = discoveryService;
    }

    @Override
    public final boolean process(Protocol protocol, Protocol protocol2) throws IOException, TransportException {
        // The sequence id is echoed into every reply, errors included, so the caller can pair each
        // reply with its request.
        MessageHeader messageHeader = protocol.readMessageBegin();
        int i = messageHeader.seqId;
        try {
            boolean equals = messageHeader.name.equals("addServiceFilter");
            DiscoveryService discoveryService = this.handler;
            if (equals) {
                AddServiceFilterArgs addServiceFilterArgs = new AddServiceFilterArgs();
                addServiceFilterArgs.read(protocol);
                protocol.readMessageEnd();
                new AddServiceFilterResult();
                // Each branch casts the handler, so it must be an EndpointDiscoveryService.
                // Otherwise a ClassCastException is thrown before any reply is written.
                EndpointDiscoveryService endpointDiscoveryService = (EndpointDiscoveryService) discoveryService;
                Map map = addServiceFilterArgs.filter;
                endpointDiscoveryService.subscribe(map, addServiceFilterArgs.callback);
                // Reply type 2 followed by an empty result struct: only the stop marker sits
                // between struct begin and end.
                protocol2.writeMessageBegin(new MessageHeader("addServiceFilter", (byte) 2, i));
                new StructHeader("addServiceFilter_result");
                protocol2.writeStructBegin();
                protocol2.writeFieldStop();
                protocol2.writeStructEnd();
                protocol2.writeMessageEnd();
                protocol2.transport.flush();
                return true;
            }
            if (messageHeader.name.equals("removeServiceFilter")) {
                RemoveServiceFilterArgs removeServiceFilterArgs = new RemoveServiceFilterArgs();
                removeServiceFilterArgs.read(protocol);
                protocol.readMessageEnd();
                new RemoveServiceFilterResult();
                EndpointDiscoveryService endpointDiscoveryService2 = (EndpointDiscoveryService) discoveryService;
                Map filter = removeServiceFilterArgs.filter;
                // A filter field that was missing or sent with another type leaves filter null.
                // IllegalArgumentException is not a ProtocolException, so it leaves process()
                // without a reply.
                if (filter == null) {
                    throw new IllegalArgumentException("filter cannot be null.");
                }
                endpointDiscoveryService2.unsubscribe(new FilterType(filter), removeServiceFilterArgs.callback);
                protocol2.writeMessageBegin(new MessageHeader("removeServiceFilter", (byte) 2, i));
                new StructHeader("removeServiceFilter_result");
                protocol2.writeStructBegin();
                protocol2.writeFieldStop();
                protocol2.writeStructEnd();
                protocol2.writeMessageEnd();
                protocol2.transport.flush();
                return true;
            }
            if (messageHeader.name.equals("refresh")) {
                RefreshArgs refreshArgs = new RefreshArgs();
                refreshArgs.read(protocol);
                protocol.readMessageEnd();
                RefreshResult refreshResult = new RefreshResult();
                EndpointDiscoveryService endpointDiscoveryService3 = (EndpointDiscoveryService) discoveryService;
                refreshResult.success = endpointDiscoveryService3.refresh(refreshArgs.filter, refreshArgs.callback);
                // Marking success as set is what makes the reply include field 0 below. Without it
                // the result struct would be empty.
                refreshResult.issetFlags[0] = true;
                protocol2.writeMessageBegin(new MessageHeader("refresh", (byte) 2, i));
                new StructHeader("refresh_result");
                protocol2.writeStructBegin();
                if (refreshResult.issetFlags[0]) {
                    protocol2.writeFieldBegin(RefreshResult.successField);
                    protocol2.writeBool(refreshResult.success);
                    protocol2.writeFieldEnd();
                }
                protocol2.writeFieldStop();
                protocol2.writeStructEnd();
                protocol2.writeMessageEnd();
                protocol2.transport.flush();
                return true;
            }
            // Unknown method: its arguments are skipped as one struct (type 12) so the input stays
            // aligned with the next message. An exception reply with code 1 follows and true is
            // returned.
            ProtocolUtil.skip(protocol, (byte) 12);
            protocol.readMessageEnd();
            ApplicationException applicationException = new ApplicationException(1, "Invalid method name: '" + messageHeader.name + "'");
            protocol2.writeMessageBegin(new MessageHeader(messageHeader.name, (byte) 3, messageHeader.seqId));
            applicationException.write(protocol2);
            protocol2.writeMessageEnd();
            protocol2.transport.flush();
            return true;
        } catch (ProtocolException e) {
            // A malformed message is answered with an exception carrying code 7. Unlike the
            // unknown-method path, process() then returns false.
            protocol.readMessageEnd();
            ApplicationException applicationException = new ApplicationException(7, e.getMessage());
            protocol2.writeMessageBegin(new MessageHeader(messageHeader.name, (byte) 3, i));
            applicationException.write(protocol2);
            protocol2.writeMessageEnd();
            protocol2.transport.flush();
            return false;
        }
    }
}
