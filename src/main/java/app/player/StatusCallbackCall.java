/*
 * Registers a status callback with the player over Thrift and, once the player replies, records
 * the player device and its listener locally. invoke writes addStatusCallback with the
 * DeviceCallback as a field of the args struct, flushes, and reads a reply whose fields are all
 * skipped. The device is put into WhisperPlayController.devices under its uuid, and the listener
 * added to it, only after the reply's stop field is reached. A failed call therefore leaves both
 * untouched.
 */
package app.player;

import android.util.Log;

import app.device.service.DeviceCallback;
import app.player.rpc.CallbackArgs;
import app.player.rpc.NoArgsRequest;
import app.player.rpc.PlayerClient;
import app.player.status.PlayerStatusListener;
import app.rpc.ClientEventHandler;

import java.util.HashMap;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The player's addStatusCallback call (PlayerDevice.addStatusListener; the SDK's call2 of the
 * merged app.telemetry.TaggedHolder2, moved here): first is this device's status callback, second
 * the listener, third the player device.
 */
public final class StatusCallbackCall implements TaskCall {
    public final Object first;
    public final Object second;
    public final Object third;

    public StatusCallbackCall(DeviceCallback first, PlayerStatusListener second, PlayerDevice third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(PlayerClient client) {
        try {
            Log.d("PlayerDeviceImpl", "addStatusListener - connected, calling client" + client);
            // The reply must echo this incremented seqId, or code 4, Thrift's bad sequence id, is
            // thrown below.
            TMessage header = new TMessage("addStatusCallback", (byte) 1, ++client.seqId);
            TProtocol out = client.output;
            out.writeMessageBegin(header);
            CallbackArgs args = new CallbackArgs((DeviceCallback) this.first);
            ClientEventHandler.beginStruct("addStatusCallback_args", out);
            DeviceCallback callback = args.callback;
            // A null callback is left out of the args struct rather than written as an empty
            // field.
            if (callback != null) {
                out.writeFieldBegin(CallbackArgs.cbField);
                callback.write(out);
                out.writeFieldEnd();
            }
            ClientEventHandler.endMessage(out);
            out.getTransport().flush();
            TProtocol in = client.input;
            TMessage reply = in.readMessageBegin();
            if (reply.type == 3) {
                TApplicationException error = TApplicationException.read(in);
                in.readMessageEnd();
                throw error;
            }
            if (reply.seqid != client.seqId) {
                throw new TApplicationException(4, "addStatusCallback failed: out of sequence response");
            }
            new NoArgsRequest();
            in.readStructBegin();
            while (true) {
                byte fieldType = in.readFieldBegin().type;
                if (fieldType == 0) {
                    in.readStructEnd();
                    in.readMessageEnd();
                    HashMap devices = WhisperPlayController.devices;
                    PlayerDevice device = (PlayerDevice) this.third;
                    // A device already stored under the same uuid is replaced in the map by this
                    // one.
                    devices.put(device.info.uuid, device);
                    device.listeners.add((PlayerStatusListener) this.second);
                    Log.d("PlayerDeviceImpl", "addStatusListener - returning");
                    return null;
                }
                // Every field in the reply is skipped, so only a type 3 reply or a seqid mismatch
                // makes this call fail.
                TProtocolUtil.skip(in, fieldType);
                in.readFieldEnd();
            }
        } catch (Throwable thrown) {
            // rethrow lets TException and other checked failures leave invoke unwrapped even
            // though invoke declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
