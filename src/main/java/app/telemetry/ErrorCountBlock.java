/*
 * Frame block that adds the error count under "fl.error.count" to the base frame version JSON.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorCountBlock extends FrameBlock {
   public final int errorCount;

   public ErrorCountBlock(int errorCount) {
      this.errorCount = errorCount;
   }

   @Override
   public final JSONObject toJson() throws JSONException {
      JSONObject json = super.toJson();
      json.put("fl.error.count", this.errorCount);
      return json;
   }
}
