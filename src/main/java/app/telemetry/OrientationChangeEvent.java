/*
 * Frame block for an orientation change; negative values are clamped to 0, and the value is
 * written to JSON as fl.app.orientation.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrientationChangeEvent extends FrameBlock {
    public final int orientation;

    public OrientationChangeEvent(int value) {
        this.orientation = value < 0 ? 0 : value;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = super.toJson();
        obj.put("fl.app.orientation", orientation);
        return obj;
    }
}
