/*
 * Dispatches one incoming Thrift call to a DeviceService2 handler by method name. Each branch
 * reads the arguments, either inline field by field or through an argument class's read method. It
 * then finishes the message with readMessageEnd, calls the handler and writes a reply message of
 * type 2 that carries the request's sequence id and a result struct, after which the transport is
 * flushed. Unknown method names get an exception reply instead of a handler call. A
 * TProtocolException raised inside the dispatch also produces an exception reply, and process then
 * returns false.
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

/**
 * device service
 *
 */
@SuppressWarnings({
    "all"
})
public final class DeviceServiceProcessor implements TProcessor {
  // Receives every decoded call; it is the processor's only field, so each process invocation
  // depends on nothing but this handler and the two protocols.
  public final DeviceService2 handler;

  public DeviceServiceProcessor(DeviceService2 handler) {

    this.handler = handler;
  }

  @Override
  public final boolean process(TProtocol iprot, TProtocol oprot) throws TException {

    // The message header supplies the method name that selects a branch and the sequence id that
    // is echoed in the reply.
    TMessage msg = iprot.readMessageBegin();
    // Kept so that every reply, including the exception reply in the catch block, carries the
    // caller's sequence id and can be matched to its request.
    int seqid = msg.seqid;

    try {

      // This call takes no arguments: the loop consumes and discards every field up to the stop
      // marker, so the stream is left positioned at the message end.
      if (msg.name.equals("getFullDeviceInfo")) {
        EmptyRequest args = new EmptyRequest();
        iprot.readStructBegin();
        while (true) {
          final TField field = iprot.readFieldBegin();
          if (field.type == 0 /* stop */) {
            break;
          }
          TProtocolUtil.skip(iprot, field.type);
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();

        ServiceResponse result = new ServiceResponse();
        result.success = handler.getFullDeviceInfo();
        // message type 2: reply
        oprot.writeMessageBegin(new TMessage("getFullDeviceInfo", (byte) 2, seqid));
        // The reply struct is named after the method with a _result suffix, and it carries the
        // return value in field 0 only when that value is non-null.
        oprot.writeStructBegin(new TStruct("getFullDeviceInfo_result"));
        if (result.success != null) {
          oprot.writeFieldBegin(ServiceResponse.SUCCESS_FIELD);
          result.success.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("registerUserListener")) {
        // Argument decoding is delegated to RegisterCallbackArgs.read, and readMessageEnd must
        // follow it before any reply is written.
        RegisterCallbackArgs args = new RegisterCallbackArgs();
        args.read(iprot);
        iprot.readMessageEnd();

        EmptyArgs result = new EmptyArgs();
        handler.registerUserListener(args.listener, args.returnUserInfo);
        // The handler returns nothing, so the reply struct holds only the stop marker and tells
        // the client nothing beyond the fact that the call completed.
        oprot.writeMessageBegin(new TMessage("registerUserListener", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("registerUserListener_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("deregisterUserListener")) {
        ListenerArgs2 args = new ListenerArgs2();
        iprot.readStructBegin();
        while (true) {
          final TField field = iprot.readFieldBegin();
          if (field.type == 0 /* stop */) {
            break;
          }
          // Only field 1 of struct type becomes the listener; if that field is missing or
          // mistyped, listener stays null and the handler receives null.
          if (field.id != 1 || field.type != 12 /* struct */) {
            TProtocolUtil.skip(iprot, field.type);
          } else {
            args.listener = new DeviceCallback();
            args.listener.read(iprot);
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();

        EmptyArgs result = new EmptyArgs();
        handler.deregisterUserListener(args.listener);
        oprot.writeMessageBegin(new TMessage("deregisterUserListener", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("deregisterUserListener_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("getCurrentUserInfo")) {
        ReturnUserInfoArgs args = new ReturnUserInfoArgs();
        iprot.readStructBegin();
        while (true) {
          final TField field = iprot.readFieldBegin();
          if (field.type == 0 /* stop */) {
            break;
          }
          // A returnUserinfo flag sent under another id or type is skipped, which leaves the
          // default false that the handler then receives.
          if (field.id != 1 || field.type != 2 /* bool */) {
            TProtocolUtil.skip(iprot, field.type);
          } else {
            args.returnUserinfo = iprot.readBool();
            args.issetFlags[0] = true;
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();

        UserInfoResult result = new UserInfoResult();
        result.success = handler.getCurrentUserInfo(args.returnUserinfo);
        oprot.writeMessageBegin(new TMessage("getCurrentUserInfo", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("getCurrentUserInfo_result"));
        // UserInfo is written inline rather than through a write method: it becomes a nested
        // struct with userId, firstName and lastName, each left out when null.
        if (result.success != null) {
          oprot.writeFieldBegin(UserInfoResult.SUCCESS_FIELD);
          UserInfo userInfo = result.success;
          oprot.writeStructBegin(new TStruct("UserInfo"));
          if (userInfo.userId != null) {
            oprot.writeFieldBegin(UserInfo.USER_ID_FIELD);
            oprot.writeString(userInfo.userId);
            oprot.writeFieldEnd();
          }
          if (userInfo.firstName != null) {
            oprot.writeFieldBegin(UserInfo.FIRST_NAME_FIELD);
            oprot.writeString(userInfo.firstName);
            oprot.writeFieldEnd();
          }
          if (userInfo.lastName != null) {
            oprot.writeFieldBegin(UserInfo.LAST_NAME_FIELD);
            oprot.writeString(userInfo.lastName);
            oprot.writeFieldEnd();
          }
          // This stop and struct end close the nested UserInfo; the field end and the second stop
          // and struct end that follow close the result struct.
          oprot.writeFieldStop();
          oprot.writeStructEnd();
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("getLocalService")) {
        SidRequest args = new SidRequest();
        iprot.readStructBegin();
        while (true) {
          final TField field = iprot.readFieldBegin();
          if (field.type == 0 /* stop */) {
            break;
          }
          // A sid sent under the wrong id or type is skipped, so args.sid can reach the handler as
          // null.
          if (field.id != 1 || field.type != 11 /* string */) {
            TProtocolUtil.skip(iprot, field.type);
          } else {
            args.sid = iprot.readString();
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();

        ServiceInfoResult result = new ServiceInfoResult();
        result.success = handler.getLocalService(args.sid);
        oprot.writeMessageBegin(new TMessage("getLocalService", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("getLocalService_result"));
        if (result.success != null) {
          oprot.writeFieldBegin(ServiceInfoResult.SUCCESS_FIELD);
          result.success.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("getDeviceServices")) {
        // Like getFullDeviceInfo, this call takes no arguments, and every incoming field is
        // discarded.
        EmptyResult args = new EmptyResult();
        iprot.readStructBegin();
        while (true) {
          final TField field = iprot.readFieldBegin();
          if (field.type == 0 /* stop */) {
            break;
          }
          TProtocolUtil.skip(iprot, field.type);
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();

        DeviceResponse result = new DeviceResponse();
        result.success = handler.getDeviceServices();
        oprot.writeMessageBegin(new TMessage("getDeviceServices", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("getDeviceServices_result"));
        if (result.success != null) {
          oprot.writeFieldBegin(DeviceResponse.SUCCESS_FIELD);
          result.success.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("exchangeDeviceServices")) {
        // The request carries device services plus an explorer id, and the handler's
        // DeviceServices answer goes back in field 0.
        RemoteServicesFoundArgs args = new RemoteServicesFoundArgs();
        args.read(iprot);
        iprot.readMessageEnd();

        ExchangeDeviceServicesResult result = new ExchangeDeviceServicesResult();
        result.device = handler.exchangeDeviceServices(args.deviceServices, args.explorerId);
        oprot.writeMessageBegin(new TMessage("exchangeDeviceServices", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("exchangeDeviceServices_result"));
        if (result.device != null) {
          oprot.writeFieldBegin(ExchangeDeviceServicesResult.SUCCESS_FIELD);
          result.device.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("getDeviceServicesBySid")) {
        // The sid is decoded the same way as in getLocalService, so a missing or mistyped sid also
        // reaches the handler as null.
        SidArgs2 args = new SidArgs2();
        iprot.readStructBegin();
        while (true) {
          final TField field = iprot.readFieldBegin();
          if (field.type == 0 /* stop */) {
            break;
          }
          if (field.id != 1 || field.type != 11 /* string */) {
            TProtocolUtil.skip(iprot, field.type);
          } else {
            args.sid = iprot.readString();
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();

        DeviceResult result = new DeviceResult();
        result.success = handler.getDeviceServicesBySid(args.sid);
        oprot.writeMessageBegin(new TMessage("getDeviceServicesBySid", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("getDeviceServicesBySid_result"));
        if (result.success != null) {
          oprot.writeFieldBegin(DeviceResult.SUCCESS_FIELD);
          result.success.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("remoteServicesFound")) {
        // remoteServicesFound and remoteServicesLost decode the same DeviceRegistration arguments
        // and differ only in the handler method they call and the reply name.
        DeviceRegistration args = new DeviceRegistration();
        args.read(iprot);
        iprot.readMessageEnd();

        EmptyArgs result = new EmptyArgs();
        handler.remoteServicesFound(args.remoteDevice, args.serviceDescriptions, args.explorerId);
        oprot.writeMessageBegin(new TMessage("remoteServicesFound", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("remoteServicesFound_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("remoteServicesLost")) {
        DeviceRegistration args = new DeviceRegistration();
        args.read(iprot);
        iprot.readMessageEnd();

        EmptyArgs result = new EmptyArgs();
        handler.remoteServicesLost(args.remoteDevice, args.serviceDescriptions, args.explorerId);
        oprot.writeMessageBegin(new TMessage("remoteServicesLost", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("remoteServicesLost_result"));
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else if (msg.name.equals("getDataExporterFor")) {
        DataProviderArgs args = new DataProviderArgs();
        iprot.readStructBegin();
        while (true) {
          final TField field = iprot.readFieldBegin();
          if (field.type == 0 /* stop */) {
            break;
          }
          // Only field 1 sent as a string is taken as the data provider name; otherwise the name
          // stays null.
          if (field.id != 1 || field.type != 11 /* string */) {
            TProtocolUtil.skip(iprot, field.type);
          } else {
            args.dataProvider = iprot.readString();
          }
          iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        iprot.readMessageEnd();

        SuccessResult result = new SuccessResult();
        result.success = handler.getDataExporterFor(args.dataProvider);
        oprot.writeMessageBegin(new TMessage("getDataExporterFor", (byte) 2, seqid));
        oprot.writeStructBegin(new TStruct("getDataExporterFor_result"));
        if (result.success != null) {
          oprot.writeFieldBegin(SuccessResult.SUCCESS_FIELD);
          result.success.write(oprot);
          oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
        oprot.writeMessageEnd();
      }

      else {
        // unknown method: skip the argument struct and reply with an exception (message type 3)
        TProtocolUtil.skip(iprot, (byte) 12);
        // The whole argument struct is skipped before readMessageEnd, so the input stays aligned
        // for the next message even though no handler runs.
        iprot.readMessageEnd();
        // Code 1 is Thrift's unknown-method error, and message type 3 makes the client raise an
        // exception instead of decoding a result.
        TApplicationException x = new TApplicationException(1, "Invalid method name: '"+msg.name+"'");
        oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
        x.write(oprot);
        oprot.writeMessageEnd();
        // This branch flushes and returns by itself, so it never reaches the shared flush below;
        // it returns true, the same as a handled call.
        oprot.getTransport().flush();
        return true;
      }

      // Flushing pushes the reply onto the transport; a buffering transport could otherwise hold
      // the reply back.
      oprot.getTransport().flush();
      return true;
    } catch (TProtocolException e) {
			// Only protocol errors are caught here; other TExceptions and runtime exceptions from
			// a handler propagate out of process without a reply.
			iprot.readMessageEnd();
			// Code 7 is Thrift's protocol-error code, and the exception's message becomes the
			// reply text.
			TApplicationException x = new TApplicationException(7, e.getMessage());
			oprot.writeMessageBegin(new TMessage(msg.name, (byte) 3, seqid));
			x.write(oprot);
			oprot.writeMessageEnd();
			oprot.getTransport().flush();
			// Returning false signals to the caller of process that this message failed, after the
			// exception reply has already been flushed.
			return false;
		}
  }
}
