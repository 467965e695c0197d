package events;

/** Asks the running cloud transfer to stop. */
public final class CancelEvent {
}
