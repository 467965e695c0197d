/*
 * Holds an SDK version code string as a frame block and adds it to the parent's JSON with a
 * background flag.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkVersionInfo extends FrameBlock {
    public final boolean backgroundEnabled;
    public final String sdkVersionCode;

    public SdkVersionInfo(String str) {
        // Every instance reports background enabled as true.
        this.backgroundEnabled = true;
        this.sdkVersionCode = str;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // The parent's fields are kept and the two SDK fields are added to them.
        JSONObject object = super.toJson();
        object.put("fl.background.enabled", this.backgroundEnabled);
        object.put("fl.sdk.version.code", this.sdkVersionCode);
        return object;
    }
}
