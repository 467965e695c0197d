/*
 * Immutable holder for a single count value.
 */
package app.telemetry;

public final class FrameCounter {
    public final int count;

    public FrameCounter(int count) {
        this.count = count;
    }
}
