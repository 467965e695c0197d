/*
 * Immutable pair of previous and current app state; toString() joins them as
 * Previous<state>Current<state> and throws if either is null.
 */
package app.telemetry;

public final class StateTransition {
    public final AppState current;
    public final AppState previous;

    public StateTransition(final AppState previous, final AppState current) {
        this.previous = previous;
        this.current = current;
    }

    @Override
    public final String toString() {
        return "Previous" + this.previous.toString() + "Current" + this.current.toString();
    }
}
