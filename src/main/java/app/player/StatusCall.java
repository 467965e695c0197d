/*
 * Sends the player's getStatus request and returns the reply's PlayerStatus converted by
 * PlayerDevice.toStatus. invoke increments the client's seqId, writes an args struct with no
 * fields and flushes. It then reads the reply and rejects an out-of-order seqid with code 4. Field
 * 0 as a struct becomes the PlayerStatus, and field 1 as a struct a PlayerException; other fields
 * are skipped. A status wins over an exception, and a reply with neither fails with code 5,
 * Thrift's missing result.
 */
package app.player;

import app.player.rpc.EmptyRequest;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.player.rpc.PlayerStatus;
import app.player.rpc.StatusResult;
import app.rpc.ClientEventHandler;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The player's getStatus call (PlayerDevice.getStatus; the SDK's invoke of the merged
 * app.bridge.DelegatingAdapter, moved here): the status comes back mapped by
 * PlayerDevice.toStatus.
 */
public final class StatusCall implements TaskCall {

    @Override
    public Object invoke(PlayerClient playerClient) {
        try {
            // The pre-incremented seqId is both the outgoing message id and the value the reply
            // must echo. seqId 9 sends 10, and only a reply seqid of 10 is accepted.
            TMessage request = new TMessage("getStatus", (byte) 1, ++playerClient.seqId);
            TProtocol output = playerClient.output;
            output.writeMessageBegin(request);

            new EmptyRequest();
            ClientEventHandler.beginStruct("getStatus_args", output);
            output.writeFieldStop();
            output.writeStructEnd();
            output.writeMessageEnd();
            output.getTransport().flush();

            TProtocol input = playerClient.input;
            TMessage reply = input.readMessageBegin();

            // A reply of type 3 carries a TApplicationException. The message end is consumed before
            // throwing, so the input stays aligned for the next call.
            if (reply.type == 3) {
                TApplicationException read = TApplicationException.read(input);
                input.readMessageEnd();
                throw read;
            }

            if (reply.seqid != playerClient.seqId) {
                throw new TApplicationException(4, "getStatus failed: out of sequence response");
            }

            StatusResult result = new StatusResult();
            input.readStructBegin();
            while (true) {
                TField field = input.readFieldBegin();
                byte fieldType = field.type;
                // Type 0 is the stop field. The struct and message are ended before returning or
                // throwing so the input is ready for the next call.
                if (fieldType == 0) {
                    input.readStructEnd();
                    input.readMessageEnd();

                    // The status is checked first, so if both fields arrive the PlayerException is
                    // ignored.
                    PlayerStatus status = result.success;
                    if (status != null) {
                        return PlayerDevice.toStatus(status);
                    }
                    PlayerException error = result.ue;
                    if (error != null) {
                        throw error;
                    }
                    throw new TApplicationException(5, "getStatus failed: unknown result");
                }

                short fieldId = field.id;
                if (fieldId != 0) {
                    // Type 12 is a struct. A field 1 of another type is skipped and leaves ue
                    // null.
                    if (fieldId == 1 && fieldType == 12) {
                        (result.ue = new PlayerException()).read(input);
                    } else {
                        TProtocolUtil.skip(input, fieldType);
                    }
                } else if (fieldType == 12) {
                    (result.success = new PlayerStatus()).read(input);
                } else {
                    TProtocolUtil.skip(input, fieldType);
                }
                input.readFieldEnd();
            }
        } catch (Throwable thrown) {
            // rethrow lets TException and PlayerException leave invoke unchanged even though
            // invoke declares no checked exceptions.
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable as it is, checked or not; the cast is erased, so nothing gets wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
