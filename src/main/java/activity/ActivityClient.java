/*
 * Client side of an activity RPC service. Each public method writes its arguments onto the output
 * protocol as a call message, flushes the transport, and then blocks while it reads the reply from
 * the input protocol. Both calls share the seqId counter, which is raised before every send and
 * checked against the reply's sequence id. So one call's reply must be read before another call
 * starts on the same client. The reply structs are created, but every reply field is skipped, and
 * any failure, checked or not, reaches the caller undeclared through sneakyThrow.
 */
package activity;

import java.util.ArrayList;

import app.device.service.DeviceInfo;

import app.rpc.properties.Property;

import app.rpc.ClientEventHandler;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;


public final class ActivityClient extends TServiceClient {
  /**
   * Keeps its own references to both protocols next to those TServiceClient holds; the factory
   * passes one protocol twice when reading and writing share a channel.
   */
  public ActivityClient(TProtocol iprot, TProtocol oprot) {
    super(iprot, oprot);
    inputProtocol = iprot;
    outputProtocol = oprot;
  }

  public final TProtocol inputProtocol;
  public final TProtocol outputProtocol;
  /**
   * Sequence id of the last call sent; it starts at 0, so the first call goes out with 1. Because
   * it is public, changing it from outside between a send and its reply makes the sequence check
   * fail.
   */
  public int seqId;

  /**
   * Sends a deregisterActivity call and reads its empty reply.
   * 
   * @param sourceDevice
   * @param key
   */
  public final void deregisterActivity(DeviceInfo sourceDevice, ActivityKey key) {
    try {
      {
        // message type 1: call
        outputProtocol.writeMessageBegin(new TMessage("deregisterActivity", (byte) 1, ++seqId));
        DeregisterActivityArgs args = new DeregisterActivityArgs(sourceDevice, key);
        ClientEventHandler.beginStruct("deregisterActivity_args", outputProtocol);
        // A null argument is left out of the message instead of being written as an empty field.
        if (args.sourceDevice != null) {
          outputProtocol.writeFieldBegin(DeregisterActivityArgs.sourceDeviceField);
          args.sourceDevice.write(outputProtocol);
          outputProtocol.writeFieldEnd();
        }
        if (args.key != null) {
          outputProtocol.writeFieldBegin(DeregisterActivityArgs.keyField);
          args.key.write(outputProtocol);
          outputProtocol.writeFieldEnd();
        }
        ClientEventHandler.endMessage(outputProtocol);
        // The flush pushes the buffered call out before the read below waits for its reply;
        // without it a buffered transport could wait with the request still unsent.
        outputProtocol.getTransport().flush();
      }

      {
        TMessage msg = inputProtocol.readMessageBegin();
        // message type 3: the reply carries an exception
        if (msg.type == 3) {
          // The server error is decoded, and the message is finished before the rethrow, so the
          // stream stays aligned for the next call.
          TApplicationException x = TApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw x;
        }
        // A reply with a different sequence id belongs to some other call, and it is rejected
        // before its body is read.
        if (msg.seqid != seqId) {
          throw new TApplicationException(4,
              "deregisterActivity failed: out of sequence response");
        }
        DeregisterActivityResult result = new DeregisterActivityResult();
        inputProtocol.readStructBegin();
        while (true) {
          TField f = inputProtocol.readFieldBegin();
          // field type 0 marks the end of the struct
          if (f.type == 0) {
            break;
          }
          // A void call's reply holds nothing to keep, so each field is skipped according to its
          // declared type, and unknown fields do not break the read.
          TProtocolUtil.skip(inputProtocol, f.type);
          inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        inputProtocol.readMessageEnd();
        return;
      }

    } catch (Throwable t) {
      // A checked TException from the protocol passes up unwrapped, though the method declares
      // none.
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends a registerActivity call and reads its empty reply.
   * 
   * @param sourceDevice
   * @param activity
   */
  @SuppressWarnings("unchecked")
  public final void registerActivity(DeviceInfo sourceDevice, WPActivity activity) {
    try {
      {
        // message type 1: call
        outputProtocol.writeMessageBegin(new TMessage("registerActivity", (byte) 1, ++seqId));
        RegisterActivityArgs args = new RegisterActivityArgs(sourceDevice, activity);
        ClientEventHandler.beginStruct("registerActivity_args", outputProtocol);
        if (args.sourceDevice != null) {
          outputProtocol.writeFieldBegin(RegisterActivityArgs.sourceDeviceField);
          args.sourceDevice.write(outputProtocol);
          outputProtocol.writeFieldEnd();
        }
        // The activity struct is written inline field by field, following WPActivity's field ids 1
        // to 7.
        WPActivity argsActivity = args.activity;
        if (argsActivity != null) {
          outputProtocol.writeFieldBegin(RegisterActivityArgs.activityField);
          outputProtocol.writeStructBegin(new TStruct("WPActivity"));
          if (argsActivity.key != null) {
            outputProtocol.writeFieldBegin(WPActivity.keyField);
            argsActivity.key.write(outputProtocol);
            outputProtocol.writeFieldEnd();
          }
          if (argsActivity.type != null) {
            outputProtocol.writeFieldBegin(WPActivity.typeField);
            // type and accessLevel go on the wire as their plain int value; SEGMENT_PLAY, for
            // example, is written as 0.
            outputProtocol.writeI32(argsActivity.type.value);
            outputProtocol.writeFieldEnd();
          }
          if (argsActivity.accessLevel != null) {
            outputProtocol.writeFieldBegin(WPActivity.accessLevelField);
            outputProtocol.writeI32(argsActivity.accessLevel.value);
            outputProtocol.writeFieldEnd();
          }
          if (argsActivity.properties != null) {
            outputProtocol.writeFieldBegin(WPActivity.propertiesField);
            // element type 12: struct
            outputProtocol.writeListBegin(new TList((byte) 12, argsActivity.properties.size()));
            // The raw list is cast while it is iterated, so an element of another class throws
            // ClassCastException after part of the message is already written.
            for (Property property : (ArrayList<Property>) argsActivity.properties) {
              property.write(outputProtocol);
            }
            outputProtocol.writeListEnd();
            outputProtocol.writeFieldEnd();
          }
          if (argsActivity.devicesInvolved != null) {
            outputProtocol.writeFieldBegin(WPActivity.devicesInvolvedField);
            outputProtocol.writeListBegin(new TList((byte) 12, argsActivity.devicesInvolved.size()));
            for (DeviceInfo device : (ArrayList<DeviceInfo>) argsActivity.devicesInvolved) {
              device.write(outputProtocol);
            }
            outputProtocol.writeListEnd();
            outputProtocol.writeFieldEnd();
          }
          if (argsActivity.storeId != null) {
            outputProtocol.writeFieldBegin(WPActivity.storeIdField);
            outputProtocol.writeString(argsActivity.storeId);
            outputProtocol.writeFieldEnd();
          }
          if (argsActivity.applicationId != null) {
            outputProtocol.writeFieldBegin(WPActivity.applicationIdField);
            outputProtocol.writeString(argsActivity.applicationId);
            outputProtocol.writeFieldEnd();
          }
          // The stop marker closes the nested activity struct; without it the reader would take
          // the fields that follow as part of the activity.
          outputProtocol.writeFieldStop();
          outputProtocol.writeStructEnd();
          outputProtocol.writeFieldEnd();
        }
        ClientEventHandler.endMessage(outputProtocol);
        outputProtocol.getTransport().flush();
      }

      {
        TMessage msg = inputProtocol.readMessageBegin();
        // message type 3: the reply carries an exception
        if (msg.type == 3) {
          TApplicationException x = TApplicationException.read(inputProtocol);
          inputProtocol.readMessageEnd();
          throw x;
        }
        if (msg.seqid != seqId) {
          throw new TApplicationException(4,
              "registerActivity failed: out of sequence response");
        }
        RegisterActivityResult result = new RegisterActivityResult();
        inputProtocol.readStructBegin();
        while (true) {
          TField f = inputProtocol.readFieldBegin();
          // field type 0 marks the end of the struct
          if (f.type == 0) {
            break;
          }
          TProtocolUtil.skip(inputProtocol, f.type);
          inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        inputProtocol.readMessageEnd();
        return;
      }

    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Rethrows any throwable unchanged, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
