/*
 * Result holder for a call with no return value that carries only an optional PlayerException.
 */
package app.player.rpc;

import org.apache.thrift.protocol.TField;

@SuppressWarnings({ "cast", "unused" })
public final class PauseResult implements java.io.Serializable
{
    private static final TField ueField = new TField("ue", (byte)12, (short) 1);
    public PlayerException ue;

    public PauseResult() {
    }

    public PauseResult( PlayerException ue )
    {
        this.ue = ue;
    }
}
