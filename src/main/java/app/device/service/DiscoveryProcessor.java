/*
 * Serves the discovery operations over Thrift. Each call reads one incoming message, matches its
 * name against a fixed set of operations, decodes that operation's arguments, calls the matching
 * DiscoveryService2 method and writes a reply under the same sequence id. Helper argument and
 * result classes hold the field layouts, so this class only orders the read, close, invoke and
 * write steps. Operations that return a value put it into a field of a result object before
 * writing. Void ones write an empty result through a static write. Unknown names and protocol
 * errors both get an exception reply in place of a result.
 */
package app.device.service;

import java.io.IOException;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The service reference is the only state, and each processMessage call consumes exactly one
 * message from the input.
 */
public final class DiscoveryProcessor implements TProcessor {
    /**
     * Target of every dispatched call. It is final and set once in the constructor.
     */
    public final DiscoveryService2 service;

    public DiscoveryProcessor(DiscoveryService2 discoveryService) {
        this.service = discoveryService;
    }

    /**
     * Handles exactly one message per call. Returns true after any reply, including the "Invalid
     * method name" one. Returns false only when a TProtocolException is caught. Other exceptions, including TException
     * from the service methods, are not caught here and leave with no reply written.
     */
    public final boolean processMessage(TProtocol inputProtocol, TProtocol outputProtocol) throws TException {
        // The header supplies the operation name used for dispatch and the sequence id echoed in
        // the reply.
        TMessage readMessageBegin = inputProtocol.readMessageBegin();
        // Captured before the try so the catch block can reuse it. A request with seqid 42 gets a
        // reply with seqid 42 on every path.
        int i = readMessageBegin.seqid;
        // The try covers both argument decoding and the service call, so a TProtocolException from
        // either one reaches the catch.
        try {
            // Names are compared with equals in a fixed order, and the comparison is exact and
            // case sensitive, so "Search" falls through to the unknown-name branch.
            if (readMessageBegin.name.equals("registerService")) {
                // RegisterServiceArgs supplies the service record and the explorerIds list, which
                // are passed on in that order.
                RegisterServiceArgs registerServiceArgs = new RegisterServiceArgs();
                registerServiceArgs.read(inputProtocol);
                // The incoming message is closed before the service runs. Every branch
                // keeps this read, close, then invoke order, so the input is already at a message
                // boundary if the service method throws.
                inputProtocol.readMessageEnd();
                // The result object is created before the call so the returned record can be
                // stored in its success field.
                RegisterServiceResult registerServiceResult = new RegisterServiceResult();
                registerServiceResult.success = this.service.registerService(registerServiceArgs.service, registerServiceArgs.explorerIds);
                // Reply header carries the same name, type 2 and the request's sequence id. The
                // result body follows, then the message end and the flush. Every branch keeps this order.
                outputProtocol.writeMessageBegin(new TMessage("registerService", (byte) 2, i));
                registerServiceResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                // The flush sends the buffered reply before processMessage returns, rather than
                // leaving it in the transport.
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("deregisterService")) {
                // deregisterService reads its argument struct with DeviceDescription and passes
                // only its description field to the service.
                DeviceDescription deviceDescription = new DeviceDescription();
                deviceDescription.read(inputProtocol);
                inputProtocol.readMessageEnd();
                DeregisterServiceResult deregisterServiceResult = new DeregisterServiceResult();
                this.service.deregisterService(deviceDescription.description);
                outputProtocol.writeMessageBegin(new TMessage("deregisterService", (byte) 2, i));
                DeregisterServiceResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("registerCallback")) {
                // RegisterCallbackArgs supplies five values, passed by position as firstId,
                // secondId, count, flags and value.
                RegisterCallbackArgs registerCallbackArgs = new RegisterCallbackArgs();
                registerCallbackArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                RegisterCallbackResult registerCallbackResult = new RegisterCallbackResult();
                // The DeviceCallback the service returns becomes the success field of the reply.
                registerCallbackResult.success = this.service.registerCallback(registerCallbackArgs.firstId, registerCallbackArgs.secondId, registerCallbackArgs.count, registerCallbackArgs.flags, registerCallbackArgs.value);
                outputProtocol.writeMessageBegin(new TMessage("registerCallback", (byte) 2, i));
                registerCallbackResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("deregisterCallback")) {
                DeregisterCallbackArgs deregisterCallbackArgs = new DeregisterCallbackArgs();
                deregisterCallbackArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                DeregisterCallbackResult deregisterCallbackResult = new DeregisterCallbackResult();
                // Only the decoded callback is passed on, and the reply is the empty
                // deregisterCallback result.
                this.service.deregisterCallback(deregisterCallbackArgs.callback);
                outputProtocol.writeMessageBegin(new TMessage("deregisterCallback", (byte) 2, i));
                DeregisterCallbackResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getLocalRegisteredServices")) {
                SkipStruct skipStruct = new SkipStruct();
                // This call takes no arguments. The incoming struct is passed to SkipStruct.skip
                // so the stream is past it before readMessageEnd().
                SkipStruct.skip(inputProtocol);
                inputProtocol.readMessageEnd();
                GetLocalRegisteredServicesResult getLocalRegisteredServicesResult = new GetLocalRegisteredServicesResult();
                // No incoming value reaches the service here. The list it returns is stored as
                // success.
                getLocalRegisteredServicesResult.success = this.service.getLocalRegisteredServices();
                outputProtocol.writeMessageBegin(new TMessage("getLocalRegisteredServices", (byte) 2, i));
                getLocalRegisteredServicesResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("search")) {
                // SearchArgs supplies the search record sd and the explorer id list.
                SearchArgs searchArgs = new SearchArgs();
                searchArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                SearchResult searchResult = new SearchResult();
                // search is void, so the reply is an empty result that only confirms the call
                // returned.
                this.service.search(searchArgs.sd, searchArgs.explorerIds);
                outputProtocol.writeMessageBegin(new TMessage("search", (byte) 2, i));
                SearchResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("searchAll")) {
                SearchAllArgs searchAllArgs = new SearchAllArgs();
                searchAllArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                SearchAllResult searchAllResult = new SearchAllResult();
                // searchAll takes the same two values as search plus the accountOnly flag as a
                // third argument.
                this.service.searchAll(searchAllArgs.sd, searchAllArgs.explorerIds, searchAllArgs.accountOnly);
                outputProtocol.writeMessageBegin(new TMessage("searchAll", (byte) 2, i));
                SearchAllResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("cancelSearch")) {
                CancelSearchArgs cancelSearchArgs = new CancelSearchArgs();
                cancelSearchArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                CancelSearchResult cancelSearchResult = new CancelSearchResult();
                // explorerIds is null when the request had no field 1 of list type, and it is
                // passed on as is.
                this.service.cancelSearch(cancelSearchArgs.explorerIds);

                outputProtocol.writeMessageBegin(new TMessage("cancelSearch", (byte) 2, i));
                CancelSearchResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("addRegistrarListener")) {
                AddRegistrarListenerArgs addRegistrarListenerArgs = new AddRegistrarListenerArgs();
                addRegistrarListenerArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                AddRegistrarListenerResult addRegistrarListenerResult = new AddRegistrarListenerResult();
                // listener is null when field 1 was absent, and it is handed to the service
                // unchanged.
                this.service.addRegistrarListener(addRegistrarListenerArgs.listener);
                outputProtocol.writeMessageBegin(new TMessage("addRegistrarListener", (byte) 2, i));
                AddRegistrarListenerResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("removeRegistrarListener")) {
                // Removal reads its argument with ListenerArgs, a different class from the one
                // addRegistrarListener uses, and passes its listener field.
                ListenerArgs listenerArgs = new ListenerArgs();
                listenerArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                RemoveRegistrarListenerResult removeRegistrarListenerResult = new RemoveRegistrarListenerResult();
                this.service.removeRegistrarListener(listenerArgs.listener);
                outputProtocol.writeMessageBegin(new TMessage("removeRegistrarListener", (byte) 2, i));
                RemoveRegistrarListenerResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getKnownDevices")) {
                FilterRequest filterRequest = new FilterRequest();
                filterRequest.read(inputProtocol);
                inputProtocol.readMessageEnd();
                GetKnownDevicesResult getKnownDevicesResult = new GetKnownDevicesResult();
                // FilterRequest supplies the filter, and the devices the service returns are
                // stored as success.
                getKnownDevicesResult.success = this.service.getKnownDevices(filterRequest.filter);
                outputProtocol.writeMessageBegin(new TMessage("getKnownDevices", (byte) 2, i));
                getKnownDevicesResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("verifyConnectivity")) {
                // verifyConnectivity reads its argument struct with GetDevicesResult and passes
                // its devices list to the service.
                GetDevicesResult getDevicesResult = new GetDevicesResult();
                getDevicesResult.read(inputProtocol);
                inputProtocol.readMessageEnd();
                VerifyConnectivityResult verifyConnectivityResult = new VerifyConnectivityResult();
                this.service.verifyConnectivity(getDevicesResult.devices);
                outputProtocol.writeMessageBegin(new TMessage("verifyConnectivity", (byte) 2, i));
                VerifyConnectivityResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getFilteredServices")) {
                FilterArgs2 filterArgs2 = new FilterArgs2();
                filterArgs2.read(inputProtocol);
                inputProtocol.readMessageEnd();
                GetFilteredServicesResult getFilteredServicesResult = new GetFilteredServicesResult();
                // FilterArgs2 supplies the filter, and the filtered list is stored as success.
                getFilteredServicesResult.success = this.service.getFilteredServices(filterArgs2.filter);
                outputProtocol.writeMessageBegin(new TMessage("getFilteredServices", (byte) 2, i));
                getFilteredServicesResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getAllServices")) {
                SkipStructReader skipStructReader = new SkipStructReader();
                // The incoming argument struct is handed to the static
                // SkipStructReader.skipStruct, and nothing from it reaches the service.
                SkipStructReader.skipStruct(inputProtocol);
                inputProtocol.readMessageEnd();
                GetAllServicesResult getAllServicesResult = new GetAllServicesResult();
                // Unlike most value-returning branches, this result is stored in a field named
                // services rather than success.
                getAllServicesResult.services = this.service.getAllServices();
                outputProtocol.writeMessageBegin(new TMessage("getAllServices", (byte) 2, i));
                getAllServicesResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getServicesByDevice")) {
                DeviceArgs deviceArgs = new DeviceArgs();
                deviceArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                GetServicesByDeviceResult getServicesByDeviceResult = new GetServicesByDeviceResult();
                // DeviceArgs supplies the device, and the services the service returns for it are
                // stored as success.
                getServicesByDeviceResult.success = this.service.getServicesByDevice(deviceArgs.device);
                outputProtocol.writeMessageBegin(new TMessage("getServicesByDevice", (byte) 2, i));
                getServicesByDeviceResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getDevice")) {
                UuidRequest uuidRequest = new UuidRequest();
                uuidRequest.read(inputProtocol);
                inputProtocol.readMessageEnd();
                GetDeviceResult getDeviceResult = new GetDeviceResult();
                // The device is looked up by the uuid from UuidRequest, and the answer is stored
                // as success.
                getDeviceResult.success = this.service.getDevice(uuidRequest.uuid);
                outputProtocol.writeMessageBegin(new TMessage("getDevice", (byte) 2, i));
                getDeviceResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getDevicesAndAllExplorerRoutes")) {
                EmptyArgs2 emptyArgs2 = new EmptyArgs2();
                // EmptyArgs2.read is static and takes the input directly. No value from it is
                // passed to the service.
                EmptyArgs2.read(inputProtocol);
                inputProtocol.readMessageEnd();
                GetDevicesResult2 getDevicesResult2 = new GetDevicesResult2();
                // The service takes no arguments. The returned list of devices and explorer routes
                // is stored as success.
                getDevicesResult2.success = this.service.getDevicesAndAllExplorerRoutes();
                outputProtocol.writeMessageBegin(new TMessage("getDevicesAndAllExplorerRoutes", (byte) 2, i));
                getDevicesResult2.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getConnectionInfo")) {
                // getConnectionInfo and getConnectionInfo2 both take a uuid, but they read it with
                // different classes, UuidArgs2 here and UuidArgs below, and call different service
                // methods.
                UuidArgs2 uuidArgs2 = new UuidArgs2();
                uuidArgs2.read(inputProtocol);
                inputProtocol.readMessageEnd();
                GetConnectionInfoResult getConnectionInfoResult = new GetConnectionInfoResult();
                getConnectionInfoResult.success = this.service.getConnectionInfo(uuidArgs2.uuid);
                outputProtocol.writeMessageBegin(new TMessage("getConnectionInfo", (byte) 2, i));
                getConnectionInfoResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getConnectionInfo2")) {
                UuidArgs uuidArgs = new UuidArgs();
                uuidArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                ConnectionInfoResult connectionInfoResult = new ConnectionInfoResult();
                // The second variant stores its answer in connectionInfo rather than success.
                connectionInfoResult.connectionInfo = this.service.getConnectionInfo2(uuidArgs.uuid);
                outputProtocol.writeMessageBegin(new TMessage("getConnectionInfo2", (byte) 2, i));
                connectionInfoResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("clearDiscoveredCache")) {
                ClearDiscoveredCacheArgs clearDiscoveredCacheArgs = new ClearDiscoveredCacheArgs();
                // No argument reaches clearDiscoveredCache. The incoming struct goes to the static
                // ClearDiscoveredCacheArgs.read.
                ClearDiscoveredCacheArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                ClearDiscoveredCacheResult clearDiscoveredCacheResult = new ClearDiscoveredCacheResult();
                this.service.clearDiscoveredCache();
                outputProtocol.writeMessageBegin(new TMessage("clearDiscoveredCache", (byte) 2, i));
                ClearDiscoveredCacheResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getAvailableExplorers")) {
                EmptyStruct emptyStruct = new EmptyStruct();
                EmptyStruct.read(inputProtocol);
                inputProtocol.readMessageEnd();
                AvailableExplorersResult availableExplorersResult = new AvailableExplorersResult();
                // The returned explorer list is stored in the explorers field of
                // AvailableExplorersResult.
                availableExplorersResult.explorers = this.service.getAvailableExplorers();
                outputProtocol.writeMessageBegin(new TMessage("getAvailableExplorers", (byte) 2, i));
                availableExplorersResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("setDiscoverable")) {
                SetDiscoverableArgs setDiscoverableArgs = new SetDiscoverableArgs();
                setDiscoverableArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                SetDiscoverableResult setDiscoverableResult = new SetDiscoverableResult();
                // Three values are passed, in this order: the isDiscoverable flag, the timeout and
                // the explorer id list.
                this.service.setDiscoverable(setDiscoverableArgs.isDiscoverable, setDiscoverableArgs.timeout, setDiscoverableArgs.explorerIds);
                outputProtocol.writeMessageBegin(new TMessage("setDiscoverable", (byte) 2, i));
                SetDiscoverableResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("registerDataExporter")) {
                DataExporterInfo dataExporterInfo = new DataExporterInfo();
                dataExporterInfo.read(inputProtocol);
                inputProtocol.readMessageEnd();
                RegisterDataExporterResult registerDataExporterResult = new RegisterDataExporterResult();
                // DataExporterInfo supplies both the exporter record and its list of supported
                // services.
                this.service.registerDataExporter(dataExporterInfo.dataExporter, dataExporterInfo.supportedServices);
                outputProtocol.writeMessageBegin(new TMessage("registerDataExporter", (byte) 2, i));
                RegisterDataExporterResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("deregisterDataExporter")) {
                DataExporterRequest dataExporterRequest = new DataExporterRequest();
                dataExporterRequest.read(inputProtocol);
                inputProtocol.readMessageEnd();
                DeregisterDataExporterResult deregisterDataExporterResult = new DeregisterDataExporterResult();
                // Only the exporter record is passed on to deregistration.
                this.service.deregisterDataExporter(dataExporterRequest.dataExporter);
                outputProtocol.writeMessageBegin(new TMessage("deregisterDataExporter", (byte) 2, i));
                DeregisterDataExporterResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("whisperlinkConsumerInit")) {
                WhisperlinkConsumerInitArgs whisperlinkConsumerInitArgs = new WhisperlinkConsumerInitArgs();
                whisperlinkConsumerInitArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                WhisperlinkConsumerInitResult whisperlinkConsumerInitResult = new WhisperlinkConsumerInitResult();
                // consumerId is null when the request had no field 1 of type 11, and it is passed
                // on as is.
                this.service.whisperlinkConsumerInit(whisperlinkConsumerInitArgs.consumerId);
                outputProtocol.writeMessageBegin(new TMessage("whisperlinkConsumerInit", (byte) 2, i));
                WhisperlinkConsumerInitResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else if (readMessageBegin.name.equals("getAppId")) {
                SidArgs sidArgs = new SidArgs();
                sidArgs.read(inputProtocol);
                inputProtocol.readMessageEnd();
                AppIdResult appIdResult = new AppIdResult();
                // The wire name getAppId maps to the service method appId, with the sid from
                // SidArgs. The answer is stored as success.
                appIdResult.success = this.service.appId(sidArgs.sid);
                outputProtocol.writeMessageBegin(new TMessage("getAppId", (byte) 2, i));
                appIdResult.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            } else {
                // For an unknown name, the argument struct is skipped as type 12 and the
                // message is closed. This leaves the input at the next message before the
                // exception reply goes out.
                TProtocolUtil.skip(inputProtocol, (byte) 12);
                inputProtocol.readMessageEnd();
                // Code 1 is TApplicationException.UNKNOWN_METHOD. A call named "foo" gets the
                // message "Invalid method name: 'foo'".
                TApplicationException protocolException = new TApplicationException(1, "Invalid method name: '" + readMessageBegin.name + "'");
                // Message type 3 is EXCEPTION, so the caller receives this TApplicationException
                // in place of a result.
                outputProtocol.writeMessageBegin(new TMessage(readMessageBegin.name, (byte) 3, readMessageBegin.seqid));
                protocolException.write(outputProtocol);
                outputProtocol.writeMessageEnd();
                outputProtocol.getTransport().flush();
                return true;
            }
        } catch (TProtocolException e) {
            // Any TProtocolException raised in a branch ends here. The input message is closed, and a type 3
            // reply with code 7 and the exception's message goes out under the same sequence id.
            // This is the only path that returns false.
            inputProtocol.readMessageEnd();
            // Code 7 is TApplicationException.PROTOCOL_ERROR, and the caught exception's text
            // becomes the reply message.
            TApplicationException protocolException2 = new TApplicationException(7, e.getMessage());
            outputProtocol.writeMessageBegin(new TMessage(readMessageBegin.name, (byte) 3, i));
            protocolException2.write(outputProtocol);
            outputProtocol.writeMessageEnd();
            outputProtocol.getTransport().flush();
            return false;
        }
    }

    @Override
    public final boolean process(TProtocol inputProtocol, TProtocol outputProtocol) throws TException {
        // process is the TProcessor entry point and only delegates, so both methods return the
        // same value for the same input.
        return processMessage(inputProtocol, outputProtocol);
    }
}
