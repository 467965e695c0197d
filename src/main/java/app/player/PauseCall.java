/*
 * Sends the player's pause request, which takes no arguments, over a PlayerClient's output
 * protocol and reads the reply from its input, returning null on success. The client's seqId is
 * shared state: it is advanced before sending, and the reply must echo it. Remote failures arrive
 * either as a TApplicationException message or as a PlayerException field in the result struct,
 * and both are thrown unchecked through sneakyThrow.
 */
package app.player;

import app.player.rpc.BareMessage;
import app.player.rpc.PauseResult;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.rpc.ClientEventHandler;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The player's pause call (PlayerDevice.pause; the SDK's default case of the merged
 * app.telemetry.TaskDispatcher.call2, moved here). Returns null.
 */
public final class PauseCall implements TaskCall {

    @Override
    public Object invoke(PlayerClient playerClient) {
        try {
            // The new id is stored on the client before sending, so the reply check compares
            // against it; with seqId 7, the request goes out as 8 and only a reply with seqid 8 is
            // accepted.
            int pauseSeqId = playerClient.seqId + 1;
            playerClient.seqId = pauseSeqId;
            TMessage pauseMessage = new TMessage("pause", (byte) 1, pauseSeqId);
            TProtocol pauseOutput = playerClient.output;
            pauseOutput.writeMessageBegin(pauseMessage);
            new BareMessage();
            ClientEventHandler.beginStruct("pause_args", pauseOutput);
            // The args struct is empty, so only the field stop is written before the struct end.
            pauseOutput.writeFieldStop();
            pauseOutput.writeStructEnd();
            pauseOutput.writeMessageEnd();
            // Flushing pushes the buffered request out before the blocking read of the reply.
            pauseOutput.getTransport().flush();
            TProtocol pauseInput = playerClient.input;
            TMessage pauseReply = pauseInput.readMessageBegin();
            // Type 3 is an exception message; it is read through its end before throwing so the
            // input stays aligned.
            if (pauseReply.type == 3) {
                TApplicationException pauseError = TApplicationException.read(pauseInput);
                pauseInput.readMessageEnd();
                throw pauseError;
            } else if (pauseReply.seqid == playerClient.seqId) {
                PauseResult pauseResult = new PauseResult();
                pauseInput.readStructBegin();
                while (true) {
                    TField pauseField = pauseInput.readFieldBegin();
                    byte pauseFieldType = pauseField.type;
                    // Only after the struct and message are closed is a stored error thrown;
                    // otherwise null is returned, since pause carries no result value.
                    if (pauseFieldType == 0) {
                        pauseInput.readStructEnd();
                        pauseInput.readMessageEnd();
                        PlayerException playerException3 = pauseResult.ue;
                        if (playerException3 != null) {
                            throw playerException3;
                        }
                        return null;
                    }
                    // Field 1 holding a struct is the declared error; any other field is skipped,
                    // so unknown fields do not fail the read.
                    if (pauseField.id == 1 && pauseFieldType == 12) {
                        PlayerException playerException4 = new PlayerException();
                        pauseResult.ue = playerException4;
                        playerException4.read(pauseInput);
                    } else {
                        TProtocolUtil.skip(pauseInput, pauseFieldType);
                    }
                    pauseInput.readFieldEnd();
                }
            } else {
                // Code 4 marks a reply that belongs to another request.
                throw new TApplicationException(4, "pause failed: out of sequence response");
            }
        } catch (Throwable thrown) {
            // Rethrows TException, TApplicationException and PlayerException unchanged, even though
            // invoke declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
