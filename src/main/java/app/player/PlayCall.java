/*
 * Sends the player's play request and waits for its empty reply. invoke raises the client's seqId
 * by one, writes an args struct with no fields, flushes, and reads the reply on the client's
 * input. A reply with the matching seqid is read to its stop field. A struct in field 1 becomes a
 * PlayerException that is thrown once the message is finished; otherwise null is returned.
 */
package app.player;

import app.player.rpc.EmptyResponse;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.player.rpc.StopResult;
import app.rpc.ClientEventHandler;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The player's play call (PlayerDevice.play; the SDK's case 14 of the merged
 * app.telemetry.TaskDispatcher.call2, moved here). Returns null.
 */
public final class PlayCall implements TaskCall {

    @Override
    public Object invoke(PlayerClient playerClient) {
        try {
            // The new seqId is stored on the client before sending so the reply check below
            // compares against it. With seqId 7 the call is sent as 8.
            int playSeqId = playerClient.seqId + 1;
            playerClient.seqId = playSeqId;
            TMessage playMessage = new TMessage("play", (byte) 1, playSeqId);
            TProtocol playOutput = playerClient.output;
            playOutput.writeMessageBegin(playMessage);
            new EmptyResponse();
            ClientEventHandler.beginStruct("play_args", playOutput);
            playOutput.writeFieldStop();
            playOutput.writeStructEnd();
            playOutput.writeMessageEnd();
            playOutput.getTransport().flush();
            TProtocol playInput = playerClient.input;
            TMessage playReply = playInput.readMessageBegin();
            // Type 1 is the call type sent above. A reply of type 3 carries a
            // TApplicationException instead of a result; the message is finished before it is
            // thrown.
            if (playReply.type == 3) {
                TApplicationException playError = TApplicationException.read(playInput);
                playInput.readMessageEnd();
                throw playError;
            } else if (playReply.seqid == playerClient.seqId) {
                StopResult stopResult = new StopResult();
                playInput.readStructBegin();
                while (true) {
                    TField playField = playInput.readFieldBegin();
                    byte playFieldType = playField.type;
                    // Type 0 is the stop field. The whole result is read before a PlayerException
                    // is thrown, so the next reply starts on a message boundary.
                    if (playFieldType == 0) {
                        playInput.readStructEnd();
                        playInput.readMessageEnd();
                        PlayerException playerException = stopResult.ue;
                        if (playerException != null) {
                            throw playerException;
                        }
                        return null;
                    }
                    if (playField.id == 1 && playFieldType == 12) {
                        PlayerException playerException2 = new PlayerException();
                        stopResult.ue = playerException2;
                        playerException2.read(playInput);
                    } else {
                        // Any field other than a struct at id 1 is skipped, including a field 0,
                        // since play returns no value.
                        TProtocolUtil.skip(playInput, playFieldType);
                    }
                    playInput.readFieldEnd();
                }
            } else {
                throw new TApplicationException(4, "play failed: out of sequence response");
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
