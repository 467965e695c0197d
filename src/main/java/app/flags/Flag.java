package app.flags;

/**
 * A flag with its bit value.
 */
public interface Flag {
    int getValue();
}
