/*
 * Result holder that pairs a PlayerStatus success value, Thrift field 0, with an optional
 * PlayerException, field 1, both of type 12 (struct).
 */
package app.player.rpc;

import org.apache.thrift.protocol.TField;

@SuppressWarnings({ "cast", "unused" })
public final class StatusResult implements java.io.Serializable
{
    private static final TField successField = new TField("success", (byte)12, (short) 0);
    public PlayerStatus success;
    private static final TField ueField = new TField("ue", (byte)12, (short) 1);
    public PlayerException ue;

    public StatusResult() {
    }

    // Stores both references as given; either may be null.
    public StatusResult( PlayerStatus success, PlayerException ue )
    {
        this.success = success;
        this.ue = ue;
    }
}
