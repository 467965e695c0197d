/*
 * Base report holding a JSON payload, with wall-clock and elapsed times captured when it is
 * constructed.
 */
package app.telemetry;

import android.os.SystemClock;

import org.json.JSONException;

public abstract class ReportBlock {
   public final JsonConvertible payload;
   public final boolean enabled;
   public final long timestamp = System.currentTimeMillis();
   public final long elapsedTime = SystemClock.elapsedRealtime();

   public ReportBlock(JsonConvertible payload) {
      this.payload = payload;
      this.enabled = true;
   }

   /**
    * Returns the payload's JSON text, or "" if serialization throws a JSONException.
    */
   public final String toJsonString() {
      serialize: {
         String json;
         try {
            json = this.payload.toJson().toString();
         } catch (JSONException e) {
            e.printStackTrace();
            break serialize;
         }

         return json;
      }

      return "";
   }

   /**
    * Despite its name, this returns the block's event type, not JSON.
    */
   public abstract EventType toJson();
}
