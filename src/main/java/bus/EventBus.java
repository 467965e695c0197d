package bus;

import java.util.ArrayList;

/**
 * The cloud screens' one event bus. Listeners add and remove themselves in listeners; post hands
 * an event to each of them, on the posting thread.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    public final ArrayList<EventListener2> listeners = new ArrayList<>();

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        for (EventListener2 listener : new ArrayList<>(listeners)) {
            listener.onEvent(event);
        }
    }
}
