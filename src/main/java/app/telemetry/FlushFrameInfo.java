/*
 * Holds a flush code and reason as a fixed frame block and adds both to the parent's JSON.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlushFrameInfo extends FrameBlock {

    public final int flushFrameCode;
    public final String flushReason;

    public FlushFrameInfo(int reasonCode, String reason) {
        this.flushFrameCode = reasonCode;
        this.flushReason = reason;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Starting from the parent's object keeps its base fields, and the two flush fields are
        // added alongside them.
        JSONObject object = super.toJson();
        object.put("fl.flush.frame.code", this.flushFrameCode);
        object.put("fl.flush.frame.reason", this.flushReason);
        return object;
    }
}
