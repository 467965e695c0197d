package bus;

/** Receives every event posted on the EventBus while it is in the bus's listeners. */
public interface EventListener2 {
    void onEvent(Object event);
}
