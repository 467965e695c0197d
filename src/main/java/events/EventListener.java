package events;

/** Receives one value: a picked row, a typed name, or the result of a cloud task. */
public interface EventListener {
    void onEvent(Object value);
}
