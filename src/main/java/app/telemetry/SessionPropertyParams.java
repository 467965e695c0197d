/*
 * Holds one session property's name and value, with null replaced by an empty string, and adds
 * both under fixed keys to the JSON object built by FrameBlock.toJson.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionPropertyParams extends FrameBlock {

    public final String paramName;
    public final String paramValue;

    public SessionPropertyParams(String name, String value) {
        if (name == null) {
            name = "";
        }
        this.paramName = name;
        if (value == null) {
            value = "";
        }
        this.paramValue = value;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Starting from the superclass object keeps whatever fields it already put there, and the
        // two keys below are added alongside them.
        JSONObject object = super.toJson();
        object.put("fl.session.property.param.name", this.paramName);
        object.put("fl.session.property.param.value", this.paramValue);
        return object;
    }
}
