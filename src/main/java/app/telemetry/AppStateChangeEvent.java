/*
 * Frame block for an app state change: the constructor clamps any negative state to -1, and
 * toJson() adds both states to the superclass JSON.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppStateChangeEvent extends FrameBlock {
    public final int previousState;
    public final int currentState;

    public AppStateChangeEvent(int previousState, int currentState) {
        this.previousState = previousState < 0 ? -1 : previousState;
        this.currentState = currentState < 0 ? -1 : currentState;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = super.toJson();
        obj.put("fl.app.current.state", this.currentState);
        obj.put("fl.app.previous.state", this.previousState);
        return obj;
    }
}
