package app.device.service;

import java.io.IOException;
import x9.c_2;
import x9.g;
import x9.h_2;
import y9.m_2;
import y9.n_2;
import y9.o_2;
import y9.q_2;

/**
 * Server-side dispatcher: reads one call, matches its name against the fixed strings below, runs
 * the matching DiscoveryService2 method and writes the reply. Wire names are exact, case-sensitive
 * strings, so renaming a branch string breaks existing callers even if the Java method keeps its
 * name.
 */
public final class DiscoveryProcessor implements h_2 {
    public final DiscoveryService2 service;

    public DiscoveryProcessor(DiscoveryService2 discoveryService) {
        this.service = discoveryService;
    }

    /**
     * Handles exactly one message per call. Returns true after any reply, including the "Invalid
     * method name" one. Returns false only when an o_2 is caught. Other exceptions, including g
     * from the service methods, are not caught here and leave with no reply written.
     */
    public final boolean processMessage(n_2 inputProtocol, n_2 outputProtocol) throws IOException, g {
        m_2 readMessageBegin = inputProtocol.o();
        // Sequence id of the request. Every reply below echoes it so the caller can pair the reply
        // with its request.
        int i = readMessageBegin.c;
        try {
            if (readMessageBegin.a.equals("registerService")) {
                RegisterServiceArgs registerServiceArgs = new RegisterServiceArgs();
                registerServiceArgs.read(inputProtocol);
                // The incoming message is closed with p() before the service runs. Every branch
                // keeps this read, close, then invoke order, so the input is already at a message
                // boundary if the service method throws.
                inputProtocol.p();
                RegisterServiceResult registerServiceResult = new RegisterServiceResult();
                registerServiceResult.success = this.service.registerService(registerServiceArgs.service, registerServiceArgs.explorerIds);
                // Reply header carries the same name, type 2 and the request's sequence id. The
                // result body follows, then H() and a().c(). Every branch keeps this order.
                outputProtocol.G(new m_2("registerService", (byte) 2, i));
                registerServiceResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("deregisterService")) {
                DeviceDescription deviceDescription = new DeviceDescription();
                deviceDescription.read(inputProtocol);
                inputProtocol.p();
                DeregisterServiceResult deregisterServiceResult = new DeregisterServiceResult();
                // Only an empty result goes back, so the reply means no more than that
                // deregisterService returned.
                this.service.deregisterService(deviceDescription.description);
                outputProtocol.G(new m_2("deregisterService", (byte) 2, i));
                DeregisterServiceResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("registerCallback")) {
                RegisterCallbackArgs registerCallbackArgs = new RegisterCallbackArgs();
                registerCallbackArgs.read(inputProtocol);
                inputProtocol.p();
                RegisterCallbackResult registerCallbackResult = new RegisterCallbackResult();
                // The five arguments go in the order firstId, secondId, count, flags, value,
                // matching registerCallback(String, String, int, short, int). Swapping the two
                // String ids would still compile.
                registerCallbackResult.success = this.service.registerCallback(registerCallbackArgs.firstId, registerCallbackArgs.secondId, registerCallbackArgs.count, registerCallbackArgs.flags, registerCallbackArgs.value);
                outputProtocol.G(new m_2("registerCallback", (byte) 2, i));
                registerCallbackResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("deregisterCallback")) {
                DeregisterCallbackArgs deregisterCallbackArgs = new DeregisterCallbackArgs();
                deregisterCallbackArgs.read(inputProtocol);
                inputProtocol.p();
                DeregisterCallbackResult deregisterCallbackResult = new DeregisterCallbackResult();
                this.service.deregisterCallback(deregisterCallbackArgs.callback);
                outputProtocol.G(new m_2("deregisterCallback", (byte) 2, i));
                DeregisterCallbackResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getLocalRegisteredServices")) {
                SkipStruct skipStruct = new SkipStruct();
                // This call takes no arguments. The incoming struct is passed to SkipStruct.skip
                // so the stream is past it before p().
                SkipStruct.skip(inputProtocol);
                inputProtocol.p();
                GetLocalRegisteredServicesResult getLocalRegisteredServicesResult = new GetLocalRegisteredServicesResult();
                getLocalRegisteredServicesResult.success = this.service.getLocalRegisteredServices();
                outputProtocol.G(new m_2("getLocalRegisteredServices", (byte) 2, i));
                getLocalRegisteredServicesResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("search")) {
                SearchArgs searchArgs = new SearchArgs();
                searchArgs.read(inputProtocol);
                inputProtocol.p();
                SearchResult searchResult = new SearchResult();
                // Void service methods still get a reply, so a caller waiting on search sees
                // completion only after the service method returns.
                this.service.search(searchArgs.sd, searchArgs.explorerIds);
                outputProtocol.G(new m_2("search", (byte) 2, i));
                SearchResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("searchAll")) {
                SearchAllArgs searchAllArgs = new SearchAllArgs();
                searchAllArgs.read(inputProtocol);
                inputProtocol.p();
                SearchAllResult searchAllResult = new SearchAllResult();
                // accountOnly is the boolean third parameter of searchAll.
                this.service.searchAll(searchAllArgs.sd, searchAllArgs.explorerIds, searchAllArgs.accountOnly);
                outputProtocol.G(new m_2("searchAll", (byte) 2, i));
                SearchAllResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("cancelSearch")) {
                CancelSearchArgs cancelSearchArgs = new CancelSearchArgs();
                cancelSearchArgs.read(inputProtocol);
                inputProtocol.p();
                CancelSearchResult cancelSearchResult = new CancelSearchResult();
                // explorerIds is null when the request lacked field 1, because CancelSearchArgs
                // leaves it unset. It is passed on as is.
                this.service.cancelSearch(cancelSearchArgs.explorerIds);

                outputProtocol.G(new m_2("cancelSearch", (byte) 2, i));
                CancelSearchResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("addRegistrarListener")) {
                AddRegistrarListenerArgs addRegistrarListenerArgs = new AddRegistrarListenerArgs();
                addRegistrarListenerArgs.read(inputProtocol);
                inputProtocol.p();
                AddRegistrarListenerResult addRegistrarListenerResult = new AddRegistrarListenerResult();
                this.service.addRegistrarListener(addRegistrarListenerArgs.listener);
                outputProtocol.G(new m_2("addRegistrarListener", (byte) 2, i));
                AddRegistrarListenerResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("removeRegistrarListener")) {
                ListenerArgs listenerArgs = new ListenerArgs();
                listenerArgs.read(inputProtocol);
                inputProtocol.p();
                RemoveRegistrarListenerResult removeRegistrarListenerResult = new RemoveRegistrarListenerResult();
                this.service.removeRegistrarListener(listenerArgs.listener);
                outputProtocol.G(new m_2("removeRegistrarListener", (byte) 2, i));
                RemoveRegistrarListenerResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getKnownDevices")) {
                FilterRequest filterRequest = new FilterRequest();
                filterRequest.read(inputProtocol);
                inputProtocol.p();
                GetKnownDevicesResult getKnownDevicesResult = new GetKnownDevicesResult();
                getKnownDevicesResult.success = this.service.getKnownDevices(filterRequest.filter);
                outputProtocol.G(new m_2("getKnownDevices", (byte) 2, i));
                getKnownDevicesResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("verifyConnectivity")) {
                GetDevicesResult getDevicesResult = new GetDevicesResult();
                // The verifyConnectivity arguments are read through GetDevicesResult. Its devices
                // field is the list handed to the service.
                getDevicesResult.read(inputProtocol);
                inputProtocol.p();
                VerifyConnectivityResult verifyConnectivityResult = new VerifyConnectivityResult();
                this.service.verifyConnectivity(getDevicesResult.devices);
                outputProtocol.G(new m_2("verifyConnectivity", (byte) 2, i));
                VerifyConnectivityResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getFilteredServices")) {
                FilterArgs2 filterArgs2 = new FilterArgs2();
                filterArgs2.read(inputProtocol);
                inputProtocol.p();
                GetFilteredServicesResult getFilteredServicesResult = new GetFilteredServicesResult();
                getFilteredServicesResult.success = this.service.getFilteredServices(filterArgs2.filter);
                outputProtocol.G(new m_2("getFilteredServices", (byte) 2, i));
                getFilteredServicesResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getAllServices")) {
                SkipStructReader skipStructReader = new SkipStructReader();
                SkipStructReader.skipStruct(inputProtocol);
                inputProtocol.p();
                GetAllServicesResult getAllServicesResult = new GetAllServicesResult();
                // This result stores into services rather than success. Each result class decides
                // which field it writes.
                getAllServicesResult.services = this.service.getAllServices();
                outputProtocol.G(new m_2("getAllServices", (byte) 2, i));
                getAllServicesResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getServicesByDevice")) {
                DeviceArgs deviceArgs = new DeviceArgs();
                deviceArgs.read(inputProtocol);
                inputProtocol.p();
                GetServicesByDeviceResult getServicesByDeviceResult = new GetServicesByDeviceResult();
                getServicesByDeviceResult.success = this.service.getServicesByDevice(deviceArgs.device);
                outputProtocol.G(new m_2("getServicesByDevice", (byte) 2, i));
                getServicesByDeviceResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getDevice")) {
                UuidRequest uuidRequest = new UuidRequest();
                uuidRequest.read(inputProtocol);
                inputProtocol.p();
                GetDeviceResult getDeviceResult = new GetDeviceResult();
                getDeviceResult.success = this.service.getDevice(uuidRequest.uuid);
                outputProtocol.G(new m_2("getDevice", (byte) 2, i));
                getDeviceResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getDevicesAndAllExplorerRoutes")) {
                EmptyArgs2 emptyArgs2 = new EmptyArgs2();
                EmptyArgs2.read(inputProtocol);
                inputProtocol.p();
                GetDevicesResult2 getDevicesResult2 = new GetDevicesResult2();
                getDevicesResult2.success = this.service.getDevicesAndAllExplorerRoutes();
                outputProtocol.G(new m_2("getDevicesAndAllExplorerRoutes", (byte) 2, i));
                getDevicesResult2.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getConnectionInfo")) {
                UuidArgs2 uuidArgs2 = new UuidArgs2();
                uuidArgs2.read(inputProtocol);
                inputProtocol.p();
                GetConnectionInfoResult getConnectionInfoResult = new GetConnectionInfoResult();
                getConnectionInfoResult.success = this.service.getConnectionInfo(uuidArgs2.uuid);
                outputProtocol.G(new m_2("getConnectionInfo", (byte) 2, i));
                getConnectionInfoResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getConnectionInfo2")) {
                UuidArgs uuidArgs = new UuidArgs();
                uuidArgs.read(inputProtocol);
                inputProtocol.p();
                ConnectionInfoResult connectionInfoResult = new ConnectionInfoResult();
                // getConnectionInfo2 uses the pair UuidArgs and ConnectionInfoResult, separate
                // from the UuidArgs2 and GetConnectionInfoResult pair used by getConnectionInfo.
                // Keep each pair together.
                connectionInfoResult.connectionInfo = this.service.getConnectionInfo2(uuidArgs.uuid);
                outputProtocol.G(new m_2("getConnectionInfo2", (byte) 2, i));
                connectionInfoResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("clearDiscoveredCache")) {
                ClearDiscoveredCacheArgs clearDiscoveredCacheArgs = new ClearDiscoveredCacheArgs();
                ClearDiscoveredCacheArgs.read(inputProtocol);
                inputProtocol.p();
                ClearDiscoveredCacheResult clearDiscoveredCacheResult = new ClearDiscoveredCacheResult();
                this.service.clearDiscoveredCache();
                outputProtocol.G(new m_2("clearDiscoveredCache", (byte) 2, i));
                ClearDiscoveredCacheResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getAvailableExplorers")) {
                EmptyStruct emptyStruct = new EmptyStruct();
                EmptyStruct.read(inputProtocol);
                inputProtocol.p();
                AvailableExplorersResult availableExplorersResult = new AvailableExplorersResult();
                availableExplorersResult.explorers = this.service.getAvailableExplorers();
                outputProtocol.G(new m_2("getAvailableExplorers", (byte) 2, i));
                availableExplorersResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("setDiscoverable")) {
                SetDiscoverableArgs setDiscoverableArgs = new SetDiscoverableArgs();
                setDiscoverableArgs.read(inputProtocol);
                inputProtocol.p();
                SetDiscoverableResult setDiscoverableResult = new SetDiscoverableResult();
                // Argument order is isDiscoverable, timeout, explorerIds, matching
                // setDiscoverable(boolean, int, List).
                this.service.setDiscoverable(setDiscoverableArgs.isDiscoverable, setDiscoverableArgs.timeout, setDiscoverableArgs.explorerIds);
                outputProtocol.G(new m_2("setDiscoverable", (byte) 2, i));
                SetDiscoverableResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("registerDataExporter")) {
                DataExporterInfo dataExporterInfo = new DataExporterInfo();
                dataExporterInfo.read(inputProtocol);
                inputProtocol.p();
                RegisterDataExporterResult registerDataExporterResult = new RegisterDataExporterResult();
                this.service.registerDataExporter(dataExporterInfo.dataExporter, dataExporterInfo.supportedServices);
                outputProtocol.G(new m_2("registerDataExporter", (byte) 2, i));
                RegisterDataExporterResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("deregisterDataExporter")) {
                DataExporterRequest dataExporterRequest = new DataExporterRequest();
                dataExporterRequest.read(inputProtocol);
                inputProtocol.p();
                DeregisterDataExporterResult deregisterDataExporterResult = new DeregisterDataExporterResult();
                this.service.deregisterDataExporter(dataExporterRequest.dataExporter);
                outputProtocol.G(new m_2("deregisterDataExporter", (byte) 2, i));
                DeregisterDataExporterResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("whisperlinkConsumerInit")) {
                WhisperlinkConsumerInitArgs whisperlinkConsumerInitArgs = new WhisperlinkConsumerInitArgs();
                whisperlinkConsumerInitArgs.read(inputProtocol);
                inputProtocol.p();
                WhisperlinkConsumerInitResult whisperlinkConsumerInitResult = new WhisperlinkConsumerInitResult();
                // consumerId is null when the request lacked field 1 of type 11. It is forwarded
                // unchanged.
                this.service.whisperlinkConsumerInit(whisperlinkConsumerInitArgs.consumerId);
                outputProtocol.G(new m_2("whisperlinkConsumerInit", (byte) 2, i));
                WhisperlinkConsumerInitResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else if (readMessageBegin.a.equals("getAppId")) {
                SidArgs sidArgs = new SidArgs();
                sidArgs.read(inputProtocol);
                inputProtocol.p();
                AppIdResult appIdResult = new AppIdResult();
                appIdResult.success = this.service.appId(sidArgs.sid);
                outputProtocol.G(new m_2("getAppId", (byte) 2, i));
                appIdResult.write(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            } else {
                // For an unknown name, the argument struct is handed to q_2.a as type 12 and the
                // message is closed. This leaves the input at the next message before the
                // exception reply goes out.
                q_2.a(inputProtocol, (byte) 12);
                inputProtocol.p();
                // The exception carries code 1 and the unknown name. It is sent as a type 3 reply
                // with the request's sequence id, and true is still returned because the exchange
                // completed.
                c_2 protocolException = new c_2(1, "Invalid method name: '" + readMessageBegin.a + "'");
                outputProtocol.G(new m_2(readMessageBegin.a, (byte) 3, readMessageBegin.c));
                protocolException.b(outputProtocol);
                outputProtocol.H();
                outputProtocol.a().c();
                return true;
            }
        } catch (o_2 e) {
            // Any o_2 raised in a branch ends here. The input message is closed, and a type 3
            // reply with code 7 and the exception's message goes out under the same sequence id.
            // This is the only path that returns false.
            inputProtocol.p();
            c_2 protocolException2 = new c_2(7, e.getMessage());
            outputProtocol.G(new m_2(readMessageBegin.a, (byte) 3, i));
            protocolException2.b(outputProtocol);
            outputProtocol.H();
            outputProtocol.a().c();
            return false;
        }
    }

    @Override
    public final boolean process(n_2 inputProtocol, n_2 outputProtocol) throws IOException, g {
        return processMessage(inputProtocol, outputProtocol);
    }
}
