/*
 * Makes a blocking Thrift "stop" call on the player client: it writes a request with no arguments
 * on the client's output protocol, flushes it, then reads the reply from the client's input
 * protocol on the same thread. The client's sequence counter is shared state, bumped once per call
 * and matched against the reply. The call fails on an application exception reply, a reply whose
 * sequence id does not match, or a PlayerException in the result; otherwise it returns null.
 */
package app.player;

import app.player.rpc.EmptyStruct;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.player.rpc.ReleaseResult;
import app.rpc.ClientEventHandler;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The player's stop call (PlayerDevice.stop; the SDK's part of the merged
 * app.telemetry.SharedAdapter, moved here). Returns null.
 */
public final class StopCall implements TaskCall {

    @Override
    public Object invoke(PlayerClient playerClient) {
        try {
            // The pre-increment gives the request and the later seqid check the same new value;
            // type 1 is the Thrift CALL message type.
            TMessage messageHeader = new TMessage("stop", (byte) 1, ++playerClient.seqId);
            TProtocol output = playerClient.output;
            output.writeMessageBegin(messageHeader);
            new EmptyStruct();
            ClientEventHandler.beginStruct("stop_args", output);
            output.writeFieldStop();
            output.writeStructEnd();
            output.writeMessageEnd();
            output.getTransport().flush();

            TProtocol input = playerClient.input;
            TMessage msg = input.readMessageBegin();
            // Type 3 is the Thrift EXCEPTION message type; its body is read and the message closed
            // before throwing.
            if (msg.type == (byte) 3) {
                TApplicationException e = TApplicationException.read(input);
                input.readMessageEnd();
                throw e;
            } else if (msg.seqid != playerClient.seqId) {
                throw new TApplicationException(4, "stop failed: out of sequence response");
            }
            ReleaseResult res = new ReleaseResult();
            input.readStructBegin();
            while (true) {
                TField schemeField = input.readFieldBegin();
                // Field type 0 is STOP, which ends the result struct; stop returns no value, so
                // only a PlayerException read into res matters.
                if (schemeField.type == 0) {
                    input.readStructEnd();
                    input.readMessageEnd();
                    if (res.ue != null) {
                        throw res.ue;
                    }
                    return null;
                }
                switch (schemeField.id) {
                    case 1:
                        // Type 12 is STRUCT; a field 1 of any other type is skipped so the reader
                        // stays aligned with the stream.
                        if (schemeField.type == 12) {
                            res.ue = new PlayerException();
                            res.ue.read(input);
                            break;
                        } else {
                            TProtocolUtil.skip(input, schemeField.type);
                            break;
                        }
                    default:
                        TProtocolUtil.skip(input, schemeField.type);
                        break;
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            // Rethrows TException, TApplicationException and PlayerException unchanged, even though
            // invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable goes out unwrapped.
        throw (T) thrown;
    }
}
