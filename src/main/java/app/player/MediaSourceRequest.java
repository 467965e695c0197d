/*
 * Sends a blocking remote "setMediaSource" call over a player client's Thrift protocols and reads
 * its reply. invoke collects device and app details into a JSON string and writes a call message
 * with a newly incremented sequence id. It flushes the call, then reads the reply. An application
 * exception, a mismatched sequence id or a returned player error becomes a thrown exception. Every
 * throwable, checked or not, leaves invoke unchanged through sneakyThrow, since TaskCall.invoke
 * declares none.
 */
package app.player;

import android.os.Build;
import android.util.Log;

import app.rpc.ClientEventHandler;
import app.player.rpc.LoadArgs;
import app.player.rpc.PlayerClient;
import app.player.rpc.PlayerException;
import app.player.rpc.PrevResult;
import app.thread.DeviceUtil;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediaSourceRequest implements TaskCall {
    public final boolean autoPlay;
    public final boolean loop;
    public final String mediaType;
    public final String mediaUrl;

    /**
     * Every request built by this constructor asks for automatic playback and no looping; only the
     * URL and type vary.
     */
    public MediaSourceRequest(String url, String type) {
        this.mediaUrl = url;
        this.mediaType = type;
        this.autoPlay = true;
        this.loop = false;
    }

    @Override // app.player.TaskCall
    public final Object invoke(PlayerClient client) {
        try {
            JSONObject jo = new JSONObject();
            // If a put fails, the keys added before it are still sent as the info string, and the
            // rest are missing.
            try {
                jo.put("Manufacturer", Build.MANUFACTURER);
                jo.put("DeviceModel", Build.MODEL);
                jo.put("OSVersion", "Android-" + Build.VERSION.RELEASE);
                jo.put("PackageName", "Android-" + WhisperPlayController.appPackage);
                jo.put("FlingSDKVersion", "Android-1.4.0");
                jo.put("Uuid", DeviceUtil.getLocalUuid());
            } catch (JSONException e) {
                Log.e("PlayerDeviceImpl", "setMediaSource info error");
            }
            String info = jo.toString();
            // Message type 1 is a Thrift call. The pre-increment stores the new id on the client,
            // so the reply check below compares against the same value.
            TMessage message = new TMessage("setMediaSource", (byte) 1, ++client.seqId);
            TProtocol oprot = client.output;
            oprot.writeMessageBegin(message);
            LoadArgs args = new LoadArgs(this.mediaUrl, this.mediaType, this.autoPlay, this.loop, info);
            ClientEventHandler.beginStruct("setMediaSource_args", oprot);
            String url = args.source;
            // Optional string fields are written only when non-null, so a null one is simply
            // absent from the struct. The two booleans are always written.
            if (url != null) {
                oprot.writeFieldBegin(LoadArgs.sourceField);
                oprot.writeString(url);
                oprot.writeFieldEnd();
            }
            String type = args.metadataJson;
            if (type != null) {
                oprot.writeFieldBegin(LoadArgs.metadataJsonField);
                oprot.writeString(type);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(LoadArgs.autoPlayField);
            oprot.writeBool(args.autoPlay);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(LoadArgs.playInBgField);
            oprot.writeBool(args.playInBg);
            oprot.writeFieldEnd();
            String argsInfo = args.info;
            if (argsInfo != null) {
                oprot.writeFieldBegin(LoadArgs.infoField);
                oprot.writeString(argsInfo);
                oprot.writeFieldEnd();
            }
            ClientEventHandler.endMessage(oprot);
            // Flushing pushes the buffered call onto the transport before the blocking read of the
            // reply.
            oprot.getTransport().flush();
            TProtocol iprot = client.input;
            TMessage reply = iprot.readMessageBegin();
            // Message type 3 carries an application exception instead of a result
            if (reply.type == 3) {
                TApplicationException appException = TApplicationException.read(iprot);
                iprot.readMessageEnd();
                throw appException;
            }
            // Only a reply carrying the id just sent is accepted. For example, if 7 was sent and 6
            // comes back, a bad-sequence application exception (code 4) is thrown.
            if (reply.seqid != client.seqId) {
                throw new TApplicationException(4, "setMediaSource failed: out of sequence response");
            }
            PrevResult received = new PrevResult();
            iprot.readStructBegin();
            // Reads result fields until a STOP field (type 0). Field 1 is read as a player
            // exception only when its type is struct (12). Every other field, including a field 1
            // of another type, is skipped so the stream stays aligned.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                byte fieldType = schemeField.type;
                if (fieldType == 0) {
                    break;
                }
                boolean isErrorField = false;
                if (schemeField.id == 1) {
                    isErrorField = true;
                }
                if (isErrorField && fieldType == 12) {
                    received.ue = new PlayerException();
                    PlayerException playerException = received.ue;
                    playerException.read(iprot);
                } else {
                    TProtocolUtil.skip(iprot, fieldType);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            iprot.readMessageEnd();
            // A void call with no error returns null. A player error sent back by the remote side
            // is thrown to the caller.
            PlayerException playerException2 = received.ue;
            if (playerException2 != null) {
                throw playerException2;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
