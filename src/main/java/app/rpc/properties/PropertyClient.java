/*
 * Makes blocking Thrift calls for four property operations over an input and an output protocol.
 * Each call raises the shared seqId, writes a call message whose args struct holds only the
 * non-null parameters, flushes, then reads the reply from the input protocol. An exception reply
 * is rethrown, a reply with another sequence id is rejected, and otherwise field 0 of the result
 * struct is decoded into a StatusCode. Since seqId is a plain field and each call writes before it
 * reads, calls on one instance have to run one at a time.
 */
package app.rpc.properties;

import java.util.ArrayList;
import java.util.List;

import app.device.service.DeviceInfo;
import app.device.service.DiscoveryRecord;
import app.rpc.ClientEventHandler;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

public final class PropertyClient extends TServiceClient {
    public final TProtocol inputProtocol;
    public final TProtocol outputProtocol;

    /**
     * Id of the latest request; it starts at 0, so the first call sends 1, and each reply's seqid
     * is checked against it.
     */
    public int seqId;

    /**
     * The two protocols may be one object, which is what the factory's single-argument method
     * passes.
     */
    public PropertyClient(TProtocol iprot, TProtocol oprot) {
        super(iprot, oprot);
        inputProtocol = iprot;
        outputProtocol = oprot;
    }

    // CHECKSTYLE OFF:
    public StatusCode registerProperties(DiscoveryRecord publisher, ArrayList properties, DeviceInfo sourceDevice) throws TException {
        // Message type 1 is Thrift's call type; the pre-increment leaves seqId equal to this
        // request's id for the check after the reply.
        TMessage msg = new TMessage("registerProperties", (byte) 1, ++seqId);
        outputProtocol.writeMessageBegin(msg);

        // The args object only groups the parameters; its fields are written by hand below, and a
        // null one is left out so the receiver sees it as unset.
        RegisterPropertiesArgs args = new RegisterPropertiesArgs(publisher, properties, sourceDevice);
        ClientEventHandler.beginStruct("registerProperties_args", outputProtocol);
        if (args.publisher != null) {
            outputProtocol.writeFieldBegin(RegisterPropertiesArgs.PUBLISHER_DESC);
            args.publisher.write(outputProtocol);
            outputProtocol.writeFieldEnd();
      }
        if (args.properties != null) {
            outputProtocol.writeFieldBegin(RegisterPropertiesArgs.PROPERTIES_DESC);
            // List element type 12 means struct elements, and the count is written first, so the
            // list must not change while the loop runs.
            outputProtocol.writeListBegin(new TList((byte) 12, args.properties.size())); 
            // Each element is cast to Property, so any other element type throws
            // ClassCastException partway through writing the message.
            for (Property i : (List<Property>) args.properties) {
                i.write(outputProtocol);
            }
            outputProtocol.writeListEnd();
            outputProtocol.writeFieldEnd();
      }
        if (args.sourceDevice != null) {
            outputProtocol.writeFieldBegin(RegisterPropertiesArgs.SOURCE_DEVICE_DESC);
            args.sourceDevice.write(outputProtocol);
            outputProtocol.writeFieldEnd();
      }
        ClientEventHandler.endMessage(outputProtocol);
        // The flush sends the buffered request before the blocking read of the reply starts.
        outputProtocol.getTransport().flush();


        TApplicationException ex;
        TMessage msg_ = inputProtocol.readMessageBegin();
        // Type 3 is Thrift's exception message; the server's error is read, the message is closed,
        // and the error is thrown to the caller.
        if (msg_.type == 3) {
            ex = TApplicationException.read(inputProtocol);
            inputProtocol.readMessageEnd();
            throw ex;
      }
        // Code 4 is BAD_SEQUENCE_ID; e.g. on the third call seqId is 3, so a reply tagged 2 is
        // refused before its body is read.
        if (msg_.seqid != this.seqId) {
            throw new TApplicationException(4, "registerProperties failed: out of sequence response");
      }
        // A fresh result per call starts with success null, so a value from an earlier reply can't
        // carry into this one.
        RegisterPropertiesResult result = new RegisterPropertiesResult();
        inputProtocol.readStructBegin();
        // Fields are read until a stop marker (type 0); only field 0 with type 8, an i32, is kept,
        // and any other id or type is skipped so extra reply fields do not break decoding.
        while(true) {
            TField field = inputProtocol.readFieldBegin();
            if (field.type == 0) {
                break;
          }

            switch (field.id) {
                case 0:
                    if (field.type == 8) {
                        // fromValue yields null for codes outside 0 to 4, which leads to the
                        // unknown-result error below.
                        result.success = StatusCode.fromValue(inputProtocol.readI32());
                      break;
                } else {
                    TProtocolUtil.skip(inputProtocol, field.type);
                }
                break;
                default:
                    TProtocolUtil.skip(inputProtocol, field.type);
                break;

          }
            inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        // The reply message is closed before the result check, so the protocol sits at a message
        // boundary even when this call then throws.
        inputProtocol.readMessageEnd();

        if (result.success != null) {
            return result.success;
      }
        // Code 5 is MISSING_RESULT: field 0 was absent, had another type, or held an unmapped
        // code.
        throw new TApplicationException(5, "registerProperties failed: unknown result");

    }
    // CHECKSTYLE ON:


    // CHECKSTYLE OFF:
    public StatusCode registerExtendedProperties(DiscoveryRecord publisher, ArrayList properties, DeviceInfo sourceDevice) throws TException {
        // Follows the same write, flush, read and decode steps as registerProperties, under its
        // own method name, args struct and error texts.
        TMessage msg = new TMessage("registerExtendedProperties", (byte) 1, ++seqId);
        outputProtocol.writeMessageBegin(msg);

        RegisterExtendedPropertiesArgs args = new RegisterExtendedPropertiesArgs(publisher, properties, sourceDevice);
        ClientEventHandler.beginStruct("registerExtendedProperties_args", outputProtocol);
        if (args.publisher != null) {
            outputProtocol.writeFieldBegin(RegisterExtendedPropertiesArgs.PUBLISHER_DESC);
            args.publisher.write(outputProtocol);
            outputProtocol.writeFieldEnd();
      }
        // The list uses the descriptor from RegisterExtendedPropertiesArgs, but each element is
        // still written by Property.write.
        if (args.properties != null) {
            outputProtocol.writeFieldBegin(RegisterExtendedPropertiesArgs.PROPERTIES_DESC);
            outputProtocol.writeListBegin(new TList((byte) 12, args.properties.size())); 
            for (Property i : (List<Property>) args.properties) {
                i.write(outputProtocol);
            }
            outputProtocol.writeListEnd();
            outputProtocol.writeFieldEnd();
      }
        if (args.sourceDevice != null) {
            outputProtocol.writeFieldBegin(RegisterExtendedPropertiesArgs.SOURCE_DEVICE_DESC);
            args.sourceDevice.write(outputProtocol);
            outputProtocol.writeFieldEnd();
      }
        ClientEventHandler.endMessage(outputProtocol);
        outputProtocol.getTransport().flush();


        TApplicationException ex;
        TMessage msg_ = inputProtocol.readMessageBegin();
        if (msg_.type == 3) {
            ex = TApplicationException.read(inputProtocol);
            inputProtocol.readMessageEnd();
            throw ex;
      }
        if (msg_.seqid != this.seqId) {
            throw new TApplicationException(4, "registerExtendedProperties failed: out of sequence response");
      }
        RegisterExtendedPropertiesResult result = new RegisterExtendedPropertiesResult();
        inputProtocol.readStructBegin();
        while(true) {
            TField field = inputProtocol.readFieldBegin();
            if (field.type == 0) {
                break;
          }

            switch (field.id) {
                case 0:
                    if (field.type == 8) {
                        result.success = StatusCode.fromValue(inputProtocol.readI32());
                      break;
                } else {
                    TProtocolUtil.skip(inputProtocol, field.type);
                }
                break;
                default:
                    TProtocolUtil.skip(inputProtocol, field.type);
                break;

          }
            inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        inputProtocol.readMessageEnd();

        if (result.success != null) {
            return result.success;
      }
        throw new TApplicationException(5, "registerExtendedProperties failed: unknown result");

    }
    // CHECKSTYLE ON:


    // CHECKSTYLE OFF:
    public StatusCode deregisterAllProperties(DiscoveryRecord publisher, DeviceInfo sourceDevice) throws TException {
        // Same sequence as the register calls but with no list: only publisher and sourceDevice
        // are written, as fields 1 and 2.
        TMessage msg = new TMessage("deregisterAllProperties", (byte) 1, ++seqId);
        outputProtocol.writeMessageBegin(msg);

        DeregisterAllPropertiesArgs args = new DeregisterAllPropertiesArgs(publisher, sourceDevice);
        ClientEventHandler.beginStruct("deregisterAllProperties_args", outputProtocol);
        if (args.publisher != null) {
            outputProtocol.writeFieldBegin(DeregisterAllPropertiesArgs.PUBLISHER_DESC);
            args.publisher.write(outputProtocol);
            outputProtocol.writeFieldEnd();
      }
        if (args.sourceDevice != null) {
            outputProtocol.writeFieldBegin(DeregisterAllPropertiesArgs.SOURCE_DEVICE_DESC);
            args.sourceDevice.write(outputProtocol);
            outputProtocol.writeFieldEnd();
      }
        ClientEventHandler.endMessage(outputProtocol);
        outputProtocol.getTransport().flush();


        TApplicationException ex;
        TMessage msg_ = inputProtocol.readMessageBegin();
        if (msg_.type == 3) {
            ex = TApplicationException.read(inputProtocol);
            inputProtocol.readMessageEnd();
            throw ex;
      }
        if (msg_.seqid != this.seqId) {
            throw new TApplicationException(4, "deregisterAllProperties failed: out of sequence response");
      }
        DeregisterAllPropertiesResult result = new DeregisterAllPropertiesResult();
        inputProtocol.readStructBegin();
        while(true) {
            TField field = inputProtocol.readFieldBegin();
            if (field.type == 0) {
                break;
          }

            switch (field.id) {
                case 0:
                    if (field.type == 8) {
                        result.success = StatusCode.fromValue(inputProtocol.readI32());
                      break;
                } else {
                    TProtocolUtil.skip(inputProtocol, field.type);
                }
                break;
                default:
                    TProtocolUtil.skip(inputProtocol, field.type);
                break;

          }
            inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        inputProtocol.readMessageEnd();

        if (result.success != null) {
            return result.success;
      }
        throw new TApplicationException(5, "deregisterAllProperties failed: unknown result");

    }
    // CHECKSTYLE ON:


    // CHECKSTYLE OFF:
    public StatusCode publisherPropertiesChanged(DiscoveryRecord publisher, ArrayList changedProperties, DeviceInfo sourceDevice) throws TException {
        // Changed properties go out under PROPERTIES_DESC, whose wire name is changedProperties,
        // using the same struct-list encoding as registration.
        TMessage msg = new TMessage("publisherPropertiesChanged", (byte) 1, ++seqId);
        outputProtocol.writeMessageBegin(msg);

        PublisherPropertiesChangedArgs args = new PublisherPropertiesChangedArgs(publisher, changedProperties, sourceDevice);
        ClientEventHandler.beginStruct("publisherPropertiesChanged_args", outputProtocol);
        if (args.publisher != null) {
            outputProtocol.writeFieldBegin(PublisherPropertiesChangedArgs.PUBLISHER_DESC);
            args.publisher.write(outputProtocol);
            outputProtocol.writeFieldEnd();
      }
        if (args.changedProperties != null) {
            outputProtocol.writeFieldBegin(PublisherPropertiesChangedArgs.PROPERTIES_DESC);
            outputProtocol.writeListBegin(new TList((byte) 12, args.changedProperties.size())); 
            for (Property i : (List<Property>) args.changedProperties) {
                i.write(outputProtocol);
            }
            outputProtocol.writeListEnd();
            outputProtocol.writeFieldEnd();
      }
        if (args.sourceDevice != null) {
            outputProtocol.writeFieldBegin(PublisherPropertiesChangedArgs.SOURCE_DEVICE_DESC);
            args.sourceDevice.write(outputProtocol);
            outputProtocol.writeFieldEnd();
      }
        ClientEventHandler.endMessage(outputProtocol);
        outputProtocol.getTransport().flush();


        TApplicationException ex;
        TMessage msg_ = inputProtocol.readMessageBegin();
        if (msg_.type == 3) {
            ex = TApplicationException.read(inputProtocol);
            inputProtocol.readMessageEnd();
            throw ex;
      }
        if (msg_.seqid != this.seqId) {
            throw new TApplicationException(4, "publisherPropertiesChanged failed: out of sequence response");
      }
        // The result class differs per method, but each holds just a success StatusCode filled
        // from field 0.
        PublisherPropertiesChangedResult result = new PublisherPropertiesChangedResult();
        inputProtocol.readStructBegin();
        while(true) {
            TField field = inputProtocol.readFieldBegin();
            if (field.type == 0) {
                break;
          }

            switch (field.id) {
                case 0:
                    if (field.type == 8) {
                        result.success = StatusCode.fromValue(inputProtocol.readI32());
                      break;
                } else {
                    TProtocolUtil.skip(inputProtocol, field.type);
                }
                break;
                default:
                    TProtocolUtil.skip(inputProtocol, field.type);
                break;

          }
            inputProtocol.readFieldEnd();
        }
        inputProtocol.readStructEnd();
        inputProtocol.readMessageEnd();

        // As in the other calls, a reply that decodes to a null status reaches the exception below
        // rather than returning null.
        if (result.success != null) {
            return result.success;
      }
        throw new TApplicationException(5, "publisherPropertiesChanged failed: unknown result");

    }
    // CHECKSTYLE ON:

}
