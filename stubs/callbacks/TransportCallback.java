// Stands in for the callback that WhisperLink's Android port gives its TCP channel (a lambda of
// that port, selected by kind); the TCP channel stand-in keeps it and needs nothing from it.
package callbacks;

public final class TransportCallback {
    public final int kind;

    public TransportCallback(int kind) {
        this.kind = kind;
    }
}
