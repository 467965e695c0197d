/*
 * Sends the player's getDuration request over a PlayerClient's Thrift protocols and returns the
 * duration as a Long. invoke raises the client's seqId, writes an args struct with no fields,
 * flushes, then reads the reply on the client's input and checks it against that same seqId. A
 * result field 0 of type i64 gives the value, and a struct in field 1 becomes a PlayerException
 * that is thrown. Other fields are skipped. Every failure, checked or not, leaves through
 * sneakyThrow unwrapped.
 */
package app.player;

import app.player.rpc.NoResultResponse;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.player.rpc.PositionResult;
import app.rpc.ClientEventHandler;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The player's getDuration call (PlayerDevice.getDuration; the SDK's call of the merged
 * app.reactive.bridge.ResourceHelper, moved here): the duration as a Long.
 */
public final class DurationCall implements TaskCall {

    @Override
    public Object invoke(PlayerClient caller) {
        try {
            // The pre-incremented seqId is sent here and compared with the reply's seqid below.
            // With seqId 41 the call goes out as 42, and a reply numbered 41 is rejected.
            TMessage header = new TMessage("getDuration", (byte)1, ++caller.seqId);
            TProtocol output = caller.output;
            output.writeMessageBegin(header);
            new NoResultResponse();
            ClientEventHandler.beginStruct("getDuration_args", output);
            output.writeFieldStop();
            output.writeStructEnd();
            output.writeMessageEnd();
            output.getTransport().flush();
            TProtocol input = caller.input;
            TMessage reply = input.readMessageBegin();
            // A reply of type 3 carries a TApplicationException instead of a result; it is read fully
            // before being thrown.
            if(reply.type == 3) {
                TApplicationException error = TApplicationException.read(input);
                input.readMessageEnd();
                throw error;
            } else if(reply.seqid != caller.seqId) {
                // Code 4 is Thrift's bad sequence id.
                throw new TApplicationException(4, "getDuration failed: out of sequence response");
            } else {
                PositionResult result = new PositionResult();
                input.readStructBegin();

                while(true) {
                    TField field = input.readFieldBegin();
                    byte type = field.type;
                    if(type == 0) {
                        input.readStructEnd();
                        input.readMessageEnd();
                        // isSet[0] is set only by a field 0 of type 10 (i64). The flag, not the
                        // value, is tested, so a duration of 0 still counts as a result.
                        if(result.isSet[0]) {
                            return result.success;
                        }

                        if(result.ue != null) {
                            throw result.ue;
                        }

                        // Code 5 is Thrift's missing result: the reply ended with neither a
                        // duration nor a PlayerException.
                        throw new TApplicationException(5, "getDuration failed: unknown result");
                    }

                    short id = field.id;
                    if(id != 0) {
                        if(id == 1 && type == 12) {
                            result.ue = new PlayerException();
                            result.ue.read(input);
                        } else {
                            // Unknown ids and fields of an unexpected type are skipped so the
                            // reader stays on the next field header.
                            TProtocolUtil.skip(input, type);
                        }
                    } else if(type == 10) {
                        result.success = input.readI64();
                        result.isSet[0] = true;
                    } else {
                        TProtocolUtil.skip(input, type);
                    }

                    input.readFieldEnd();
                }
            }
        } catch (Throwable undeclared) {
            // sneakyThrow returns RuntimeException only so this line can be written as a throw
            // that the compiler accepts as ending invoke; it always throws the original.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
