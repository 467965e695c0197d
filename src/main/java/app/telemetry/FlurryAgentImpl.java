/*
 * Lazily created singleton that checks logEvent calls and enqueues them as tasks. logEvent returns
 * 1 when the static initialized flag is false or the processed event name is empty, and nothing is
 * queued in those cases. Otherwise it returns 2, or 4 when there are more than 10 parameters. A
 * valid event is queued even when the result is 4.
 */
package app.telemetry;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FlurryAgentImpl extends BaseQueue {
   public static FlurryAgentImpl instance = null;
   public static final AtomicBoolean initialized = new AtomicBoolean(false);

   public FlurryAgentImpl() {
      super("FlurryAgentImpl", ComponentRegistry.forComponent(Component.PUBLIC_API));
      new ArrayList();
   }

   public static FlurryAgentImpl getInstance() {
      if (instance == null) {
         instance = new FlurryAgentImpl();
      }

      return instance;
   }

   /**
    * The wall-clock time and elapsed-realtime are taken now, at call time, not when the task runs.
    */
   public final int logEvent(String eventName, EventRecord record, Map params, boolean timed, boolean flag) {
      if (!initialized.get()) {
         FlurryLogger.log(2, "Invalid call to logEvent. Flurry is not initialized");
         return 1;
      } else if (com.bumptech.glide.d_2.a(eventName).length() == 0) {
         return 1;
      } else {
         int result = 2;
         long currentTime = System.currentTimeMillis();
         long elapsedTime = SystemClock.elapsedRealtime();
         // The map is copied so that later changes to the caller's map do not reach the queued
         // task; a null map becomes an empty copy.
         HashMap paramsCopy = new HashMap();
         if (params != null) {
            paramsCopy.putAll(params);
         }

         // More than 10 parameters yields a different result code
         if (paramsCopy.size() > 10) {
            result = 4;
         }

         LogEventTask task = new LogEventTask(eventName, record, paramsCopy, timed, flag, currentTime, elapsedTime);
         this.enqueue(task);
         return result;
      }
   }
}
