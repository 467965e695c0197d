/*
 * Sends the player's getMediaInfo request and turns the reply into a MediaInfoData. invoke raises
 * the client's seqId, writes an args struct with no fields and flushes. It then reads the reply
 * from the client's input, rejecting exception replies and replies whose seqid differs. The result
 * is read field by field. Field 0 is a nested struct whose string fields 1, 2 and 3 fill a
 * MediaInfo2, and field 1 is a PlayerException. After the loop, a parsed MediaInfo2 wins over an
 * exception, and a reply with neither fails with an unknown-result error.
 */
package app.player;

import app.player.rpc.MediaInfo2;
import app.player.rpc.MediaInfoResult;
import app.player.rpc.NoParamsCall;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.rpc.ClientEventHandler;

import media.MediaInfoData;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The player's getMediaInfo call (PlayerDevice.getMediaInfo; the SDK's execute of the merged
 * app.cache.core.CalendarItemStyleHelper, moved here): the media's source, metadata and extra.
 */
public final class MediaInfoCall implements TaskCall {

    @Override
    public Object invoke(PlayerClient playerClient) {
        try {
            MediaInfoData streamInfo;
            // The incremented seqId stays on the client so the reply's seqid can be compared with
            // it. With seqId 6 the request goes out as 7.
            TMessage messageHeader = new TMessage("getMediaInfo", (byte) 1, ++playerClient.seqId);
            TProtocol output = playerClient.output;
            output.writeMessageBegin(messageHeader);
            // the call takes no arguments, so an empty struct is written
            new NoParamsCall();
            ClientEventHandler.beginStruct("getMediaInfo_args", output);
            output.writeFieldStop();
            output.writeStructEnd();
            output.writeMessageEnd();
            output.getTransport().flush();
            TProtocol input = playerClient.input;
            messageHeader = input.readMessageBegin();
            // Type 3 is a Thrift exception message. Its TApplicationException is read and the
            // message ended before the throw, so the input is left at a message boundary.
            if (messageHeader.type == 3) {
                TApplicationException exception = TApplicationException.read(input);
                input.readMessageEnd();
                throw exception;
            }
            // Code 4 is Thrift's bad sequence id. This check runs after the exception test, so an
            // exception reply is thrown whatever its seqid.
            if (messageHeader.seqid != playerClient.seqId) {
                throw new TApplicationException(4, "getMediaInfo failed: out of sequence response");
            }
            MediaInfoResult response = new MediaInfoResult();
            input.readStructBegin();
            while (true) {
                TField fieldHeader = input.readFieldBegin();
                byte type = fieldHeader.type;
                // Type 0 is the stop field that ends the result struct.
                if (type == 0) {
                    break;
                }
                short fid = fieldHeader.id;
                switch (fid) {
                    case 0:
                        // Type 12 is a struct. A field 0 of any other type is skipped and leaves
                        // success null.
                        if (type == 12) {
                            MediaInfo2 mediaInfo = new MediaInfo2();
                            // success is set before the nested fields are read, so even an empty
                            // nested struct counts as a result and yields a MediaInfoData whose
                            // three values are null.
                            response.success = mediaInfo;
                            input.readStructBegin();
                            while (true) {
                                TField fieldHeader2 = input.readFieldBegin();
                                byte type2 = fieldHeader2.type;
                                if (type2 == 0) {
                                    break;
                                }
                                short fid2 = fieldHeader2.id;
                                switch (fid2) {
                                    case 1:
                                        // Type 11 is a string. A field 1 of another type is
                                        // skipped and source stays null; ids 2 and 3 follow the
                                        // same rule for metadata and extra.
                                        if (type2 == 11) {
                                            mediaInfo.source = input.readString();
                                        } else {
                                            TProtocolUtil.skip(input, type2);
                                        }
                                        break;
                                    case 2:
                                        if (type2 == 11) {
                                            mediaInfo.metadata = input.readString();
                                        } else {
                                            TProtocolUtil.skip(input, type2);
                                        }
                                        break;
                                    case 3:
                                        if (type2 == 11) {
                                            mediaInfo.extra = input.readString();
                                        } else {
                                            TProtocolUtil.skip(input, type2);
                                        }
                                        break;
                                    default:
                                        // Nested ids other than 1, 2 and 3 are skipped so that
                                        // extra fields do not break the parse.
                                        TProtocolUtil.skip(input, type2);
                                        break;
                                }
                                input.readFieldEnd();
                            }
                            input.readStructEnd();
                        } else {
                            TProtocolUtil.skip(input, type);
                        }
                        break;
                    case 1:
                        if (type == 12) {
                            PlayerException exception2 = new PlayerException();
                            response.ue = exception2;
                            exception2.read(input);
                        } else {
                            TProtocolUtil.skip(input, type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(input, type);
                        break;
                }
                // readFieldEnd follows each field of the result, whether it was read or skipped.
                input.readFieldEnd();
            }
            input.readStructEnd();
            input.readMessageEnd();

            // If a reply carried both fields, the media info is returned and the PlayerException
            // is dropped.
            MediaInfo2 mediaInfo2 = response.success;
            if (mediaInfo2 != null) {
                return new MediaInfoData(mediaInfo2.source, mediaInfo2.metadata, mediaInfo2.extra);
            }
            // Code 5 is Thrift's missing result.
            throw (response.ue != null) ? response.ue : new TApplicationException(5, "getMediaInfo failed: unknown result");
        } catch (Throwable thrown) {
            // Rethrows any failure unwrapped, including checked protocol exceptions that invoke
            // does not declare.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
