package events;

/**
 * Receives the one value a task, a dialog or a progress source hands back: an outcome (Boolean), a
 * progress percentage (Double), a name or a result.
 */
public interface EventListener {
    void onEvent(Object value);
}
