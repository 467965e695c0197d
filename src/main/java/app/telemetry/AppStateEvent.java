/*
 * Report block tagged APP_STATE that wraps a JSON-convertible payload.
 */
package app.telemetry;

public final class AppStateEvent extends ReportBlock {
    public AppStateEvent(JsonConvertible jsonConvertible) {
        super(jsonConvertible);
    }

    @Override
    public final EventType getType() {
        return EventType.APP_STATE;
    }

}
