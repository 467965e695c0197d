/*
 * Holds one DeviceCallback as a call result, described to Thrift as struct field 1, "cb", of type
 * 12 (struct).
 */
package app.player.rpc;

import org.apache.thrift.protocol.TField;

import app.device.service.DeviceCallback;

@SuppressWarnings({ "cast" })
public final class CallbackResult implements java.io.Serializable
{
    public static final TField cbField = new TField("cb", (byte)12, (short) 1);
    public DeviceCallback callback;

    // The no-argument form leaves callback null.
    public CallbackResult() {
    }

    public CallbackResult( DeviceCallback cb )
    {
        this.callback = cb;
    }

}
