/*
 * Base JSON block that writes frameVersion, which starts at 1, for subclasses to extend.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FrameBlock implements JsonConvertible {
   public int frameVersion = 1;

   @Override
   public JSONObject toJson() throws JSONException {
      JSONObject json = new JSONObject();
      json.put("fl.frame.version", this.frameVersion);
      return json;
   }
}
