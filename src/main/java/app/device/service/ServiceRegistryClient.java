/*
 * Turns each DiscoveryService2 method into one Thrift request/reply exchange. Every public method
 * hands call the message name, a Reader for the result and alternating field/value pairs. call
 * writes the request, flushes it, reads the reply and decodes field 0 with the Reader. All calls
 * share the sequence counter and both protocols with no locking, so two calls running at once on
 * one instance would interleave their messages. Methods whose signature declares no TException go
 * through callUnchecked, which rethrows the checked exception unchanged through sneakyThrow.
 */
package app.device.service;

import app.rpc.ClientEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * Calling side of the registrar (DiscoveryProcessor serves it, ClientFactory builds it). Each call
 * is one message under a fresh sequence id, with its arguments under the field ids the processor
 * reads (a null argument is left out); the reply's field 0 is the result, null when the registrar
 * sent none. An exception the registrar answers with is thrown, also from the methods that declare
 * no TException.
 */
public final class ServiceRegistryClient extends TServiceClient implements DiscoveryService2 {
    /** Reads one value of a reply: the result, or each element of a list result. */
    private interface Reader {
        /**
         * Consumes exactly one encoded value and returns it as a new object. call applies it once
         * for a single result, or once per element when field 0 is a list.
         */
        Object read(TProtocol iprot) throws TException;
    }

    /**
     * Reads string results, such as getAppId's reply and each entry of getAvailableExplorers.
     */
    private static final Reader STRING = TProtocol::readString;
    /**
     * Each struct Reader creates an empty instance and lets that type's own read method fill it,
     * so every decoded value is a separate object.
     */
    private static final Reader DEVICE = iprot -> {
        DeviceInfo device = new DeviceInfo();
        device.read(iprot);
        return device;
    };
    private static final Reader RECORD = iprot -> {
        DiscoveryRecord record = new DiscoveryRecord();
        record.read(iprot);
        return record;
    };
    private static final Reader DEVICE_SERVICES = iprot -> {
        DeviceServices services = new DeviceServices();
        services.read(iprot);
        return services;
    };
    private static final Reader CALLBACK = iprot -> {
        DeviceCallback callback = new DeviceCallback();
        callback.read(iprot);
        return callback;
    };
    private static final Reader CONNECTION_INFO = iprot -> {
        ConnectionInfo info = new ConnectionInfo();
        info.read(iprot);
        return info;
    };

    /**
     * This is the last sequence id sent. call pre-increments it, so the first request carries 1,
     * and the reply must echo the same value.
     */
    public int sequenceId;
    /**
     * These hold the same pair that is passed to the superclass, and call reads and writes through
     * them directly.
     */
    public final TProtocol inputProtocol;
    public final TProtocol outputProtocol;

    public ServiceRegistryClient(TProtocol inputProtocol, TProtocol outputProtocol) {
        super(inputProtocol, outputProtocol);
        this.inputProtocol = inputProtocol;
        this.outputProtocol = outputProtocol;
    }

    /** arguments: each argument's field, then its value. success is null for a void call. */
    private Object call(String name, Reader success, Object... arguments) throws TException {
        // Example: with sequenceId at 4, this request goes out with seqid 5, and a normal reply
        // tagged 4 or 6 is rejected further down.
        int seqid = ++sequenceId;
        outputProtocol.writeMessageBegin(new TMessage(name, TMessageType.CALL, seqid));
        ClientEventHandler.beginStruct(name + "_args", outputProtocol);
        // Arguments come in pairs: an even index holds the TField and the next index holds its
        // value. A pair with a null value is not written, so that field is absent from the
        // request. For example, search(sd, null) sends only sdField. Boxed primitives are never
        // null and are always sent.
        for (int i = 0; i < arguments.length; i += 2) {
            if (arguments[i + 1] != null) {
                TField field = (TField) arguments[i];
                outputProtocol.writeFieldBegin(field);
                // The TField's type byte, not the value's Java class, chooses the encoding in
                // write.
                write(field.type, arguments[i + 1]);
                outputProtocol.writeFieldEnd();
            }
        }
        ClientEventHandler.endMessage(outputProtocol);
        // The flush pushes the buffered request out before the blocking read of the reply.
        outputProtocol.getTransport().flush();
        TMessage reply = inputProtocol.readMessageBegin();
        // An EXCEPTION reply carries a TApplicationException instead of a result struct. It is
        // read through the message end before being thrown, so the input stream stays aligned for
        // the next call.
        if (reply.type == TMessageType.EXCEPTION) {
            TApplicationException error = TApplicationException.read(inputProtocol);
            inputProtocol.readMessageEnd();
            throw error;
        }
        // This check runs after the exception branch, so an exception reply is thrown whatever its
        // seqid.
        if (reply.seqid != seqid) {
            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID, name + " failed: out of sequence response");
        }
        Object result = null;
        inputProtocol.readStructBegin();
        for (TField field = inputProtocol.readFieldBegin(); field.type != TType.STOP; field = inputProtocol.readFieldBegin()) {
            // Only field 0 holds the result, and every other id is skipped. For void calls
            // (success null) field 0 is skipped as well, so the method returns null.
            if (field.id != 0 || success == null) {
                TProtocolUtil.skip(inputProtocol, field.type);
            } else if (field.type == TType.LIST) {
                TList list = inputProtocol.readListBegin();
                ArrayList<Object> values = new ArrayList<>(list.size);
                for (int i = 0; i < list.size; i++) {
                    values.add(success.read(inputProtocol));
                }
                inputProtocol.readListEnd();
                result = values;
            } else {
                result = success.read(inputProtocol);
            }
            inputProtocol.readFieldEnd();
        }
        // If the reply has no field 0, result stays null, and the caller receives null.
        inputProtocol.readStructEnd();
        inputProtocol.readMessageEnd();
        return result;
    }

    /**
     * Runs the same exchange as call for interface methods that declare no checked exception. The
     * TException is rethrown as is, not wrapped, so callers still see its original type.
     */
    private Object callUnchecked(String name, Reader success, Object... arguments) {
        try {
            return call(name, success, arguments);
        } catch (TException e) {
            throw sneakyThrow(e);
        }
    }

    // The argument lists hold strings, except verifyConnectivity's devices.
    private void write(byte type, Object value) throws TException {
        // Picks the writer from the Thrift type. Each branch casts to the matching boxed type, so
        // a BOOL field must carry a Boolean and an I16 field a Short.
        if (type == TType.STRING) {
            outputProtocol.writeString((String) value);
        } else if (type == TType.BOOL) {
            outputProtocol.writeBool((Boolean) value);
        } else if (type == TType.I16) {
            outputProtocol.writeI16((Short) value);
        } else if (type == TType.I32) {
            outputProtocol.writeI32((Integer) value);
        } else if (type == TType.LIST) {
            List<?> list = (List<?>) value;
            // A list's element type is taken from its first element: an empty list or a list that
            // starts with a String is written as strings, and anything else as structs. For
            // example, verifyConnectivity with three DeviceInfo values writes a STRUCT list of
            // size 3.
            byte elementType = list.isEmpty() || list.get(0) instanceof String ? TType.STRING : TType.STRUCT;
            outputProtocol.writeListBegin(new TList(elementType, list.size()));
            for (Object element : list) {
                // Each element recurses with the element type. For STRUCT this reaches the
                // instanceof chain below, which dispatches on the element's class.
                write(elementType, element);
            }
            outputProtocol.writeListEnd();
        } else if (value instanceof DiscoveryRecord) {
            ((DiscoveryRecord) value).write(outputProtocol);
        } else if (value instanceof DeviceInfo) {
            ((DeviceInfo) value).write(outputProtocol);
        } else if (value instanceof DeviceCallback) {
            ((DeviceCallback) value).write(outputProtocol);
        } else {
            ((DeviceFilter) value).write(outputProtocol);
        }
    }

    @Override
    public String appId(String sid) throws TException {
        return (String) call("getAppId", STRING, SidArgs.SID_FIELD, sid);
    }

    @Override
    public void cancelSearch(List explorerIds) throws TException {
        call("cancelSearch", null, CancelSearchArgs.EXPLORER_IDS_FIELD_DESC, explorerIds);
    }

    @Override
    public void search(DiscoveryRecord sd, List explorerIds) throws TException {
        call("search", null, SearchArgs.sdField, sd, SearchArgs.explorerIdsField, explorerIds);
    }

    @Override
    public void searchAll(DiscoveryRecord sd, List explorerIds, boolean accountOnly) throws TException {
        // accountOnly is a primitive, so it is boxed and never null, and its field is always
        // written.
        call("searchAll", null, SearchAllArgs.sdField, sd, SearchAllArgs.explorerIdsField, explorerIds,
                SearchAllArgs.accountOnlyField, accountOnly);
    }

    @Override
    public void clearDiscoveredCache() {
        // Takes no arguments, so only the empty args struct is sent. Because success is null,
        // every field of the reply is skipped.
        callUnchecked("clearDiscoveredCache", null);
    }

    @Override
    public List getAllServices() {
        // When field 0 is a list, the cast receives an ArrayList of DeviceServices; with no field
        // 0 it receives null.
        return (List) callUnchecked("getAllServices", DEVICE_SERVICES);
    }

    @Override
    public ConnectionInfo getConnectionInfo(String uuid) {
        return (ConnectionInfo) callUnchecked("getConnectionInfo", CONNECTION_INFO, UuidArgs2.UUID_FIELD, uuid);
    }

    @Override
    public ConnectionInfo getConnectionInfo2(String uuid) {
        // Differs from getConnectionInfo only in the message name and in the class whose uuid
        // descriptor it sends.
        return (ConnectionInfo) callUnchecked("getConnectionInfo2", CONNECTION_INFO, UuidArgs.UUID_FIELD, uuid);
    }

    @Override
    public DeviceInfo getDevice(String uuid) throws TException {
        return (DeviceInfo) call("getDevice", DEVICE, UuidRequest.UUID_FIELD, uuid);
    }

    @Override
    public List getAvailableExplorers() {
        return (List) callUnchecked("getAvailableExplorers", STRING);
    }

    @Override
    public List getFilteredServices(DeviceFilter filter) throws TException {
        return (List) call("getFilteredServices", RECORD, FilterArgs2.FILTER_FIELD, filter);
    }

    @Override
    public List getServicesByDevice(DeviceInfo device) {
        return (List) callUnchecked("getServicesByDevice", RECORD, DeviceArgs.DEVICE_FIELD, device);
    }

    @Override
    public List getDevicesAndAllExplorerRoutes() {
        return (List) callUnchecked("getDevicesAndAllExplorerRoutes", DEVICE_SERVICES);
    }

    @Override
    public List getKnownDevices(DeviceFilter filter) {
        return (List) callUnchecked("getKnownDevices", DEVICE, FilterRequest.FILTER_FIELD, filter);
    }

    @Override
    public List getLocalRegisteredServices() {
        return (List) callUnchecked("getLocalRegisteredServices", RECORD);
    }

    @Override
    public void setDiscoverable(boolean isDiscoverable, int timeout, List explorerIds) throws TException {
        // timeout is boxed to Integer and isDiscoverable to Boolean, so both are always sent.
        // explorerIds is left out when it is null.
        call("setDiscoverable", null, SetDiscoverableArgs.isDiscoverableField, isDiscoverable,
                SetDiscoverableArgs.timeoutField, timeout, SetDiscoverableArgs.explorerIdsField, explorerIds);
    }

    @Override
    public void deregisterCallback(DeviceCallback callback) {
        callUnchecked("deregisterCallback", null, DeregisterCallbackArgs.CALLBACK_FIELD, callback);
    }

    @Override
    public void deregisterDataExporter(DiscoveryRecord dataExporter) {
        callUnchecked("deregisterDataExporter", null, DataExporterRequest.DATA_EXPORTER_DESC, dataExporter);
    }

    @Override
    public void deregisterService(DiscoveryRecord description) {
        callUnchecked("deregisterService", null, DeviceDescription.descriptionField, description);
    }

    @Override
    public void addRegistrarListener(DeviceCallback listener) {
        callUnchecked("addRegistrarListener", null, AddRegistrarListenerArgs.LISTENER_FIELD_DESC, listener);
    }

    @Override
    public void removeRegistrarListener(DeviceCallback listener) {
        callUnchecked("removeRegistrarListener", null, ListenerArgs.listenerField, listener);
    }

    @Override
    public void verifyConnectivity(List devices) throws TException {
        // The devices argument is a list of structs. write infers STRUCT from its first element
        // not being a String.
        call("verifyConnectivity", null, GetDevicesResult.devicesField, devices);
    }

    @Override
    public void registerDataExporter(DiscoveryRecord dataExporter, List supportedServices) {
        callUnchecked("registerDataExporter", null, DataExporterInfo.DATA_EXPORTER_FIELD, dataExporter,
                DataExporterInfo.SUPPORTED_SERVICES_FIELD, supportedServices);
    }

    @Override
    public DeviceCallback registerCallback(String firstId, String secondId, int count, short flags, int value) {
        // count and value box to Integer and flags to Short. Each boxed type must match its
        // field's type byte for the casts in write to succeed.
        return (DeviceCallback) callUnchecked("registerCallback", CALLBACK, RegisterCallbackArgs.FIRST_ID_FIELD, firstId,
                RegisterCallbackArgs.SECOND_ID_FIELD, secondId, RegisterCallbackArgs.COUNT_FIELD, count,
                RegisterCallbackArgs.FLAGS_FIELD, flags, RegisterCallbackArgs.VALUE_FIELD, value);
    }

    @Override
    public DiscoveryRecord registerService(DiscoveryRecord service, List explorerIds) throws TException {
        return (DiscoveryRecord) call("registerService", RECORD, RegisterServiceArgs.SERVICE_FIELD, service,
                RegisterServiceArgs.EXPLORER_IDS_FIELD, explorerIds);
    }

    @Override
    public void whisperlinkConsumerInit(String consumerId) throws TException {
        call("whisperlinkConsumerInit", null, WhisperlinkConsumerInitArgs.ID_FIELD_DESC, consumerId);
    }

    /**
     * T is inferred as an unchecked type, so the compiler accepts rethrowing a checked exception
     * without wrapping it, and the cast is erased at run time. The RuntimeException return type
     * lets callers write throw sneakyThrow(e) so that branch visibly ends.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
