/*
 * Tracks whether the app is in the foreground or background and tells observers about each change.
 * The constructor starts from UNKNOWN to UNKNOWN and subscribes a callback on the event bus.
 * updateState() stores a new transition only when the state differs, and then publishState() sends
 * observers a copy. A new subscriber is handed the current transition at once through a submitted
 * DeferredCall.
 */
package app.telemetry;

import java.util.HashMap;
import java.util.Objects;

public final class AppStateProvider extends NamedProvider {
    public StateTransition state;

    public AppStateProvider(EventBus bus) {
        super("AppStateChangeProvider");
        this.state = null;
        final ProviderCallback callback = new ProviderCallback(this, 8);
        final AppState unknown = AppState.UNKNOWN;
        this.state = new StateTransition(unknown, unknown);
        bus.subscribe(callback);

    }

    public static void updateState(final AppStateProvider appStateProvider, final boolean foreground) {
        StateTransition stateTransition;
        AppState appState;
        if (foreground) {
            appState = AppState.FOREGROUND;
        } else {
            appState = AppState.BACKGROUND;
        }
        final AppState current = appStateProvider.state.current;
        // Repeated reports of the same state are ignored; two foreground calls in a row publish
        // only the first.
        if (current == appState) {
            return;
        }
        stateTransition = new StateTransition(current, appState);
        appStateProvider.state = stateTransition;
        appStateProvider.publishState();
    }

    @Override
    public final void subscribe(StateObserver event) {
        super.subscribe(event);
        StateTransition normAppState = this.state;
        submit(new DeferredCall(event, normAppState, 17));
    }

    public final void publishState() {
        Objects.toString(this.state.previous);
        Objects.toString(this.state.current);

        final HashMap map = new HashMap();
        map.put("previous_state", this.state.previous.name());
        map.put("current_state", this.state.current.name());
        final StateTransition stateTransition = new StateTransition(this.state.previous, this.state.current);
        this.notifyObservers(stateTransition);
    }
}
