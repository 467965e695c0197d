/*
 * Result holder for a call that returns a long, paired with an optional PlayerException; isSet[0]
 * records whether success was assigned.
 */
package app.player.rpc;

import org.apache.thrift.protocol.TField;

@SuppressWarnings({ "cast", "unused" })
public final class DurationResult implements java.io.Serializable
{
    // set flag of the success field
    public final boolean[] isSet = new boolean[1];
    // Field id 0 with Thrift type 10 (i64); ue is field 1, type 12 (struct).
    private static final TField successField = new TField("success", (byte)10, (short) 0);
    public long success;
    private static final TField ueField = new TField("ue", (byte)12, (short) 1);
    public PlayerException ue;

    public DurationResult() {
    }

    // Marks success as set whatever ue holds; the no-argument constructor leaves the flag false.
    public DurationResult( long success, PlayerException ue )
    {
        this.success = success;
        isSet[0] = true;
        this.ue = ue;
    }
}
