/*
 * Runnable base whose run calls doWork and catches any Throwable, logging it twice and recording
 * it as an error.
 */
package app.telemetry;

import android.util.Log;

public abstract class SafeRunnable implements Runnable {
   public abstract void doWork();

   @Override
   public final void run() {
      try {
         this.doWork();
      } catch (Throwable e) {
         FlurryLogger.log(5, "Internal exception caught and handled by SafeRunnable.\n" + Log.getStackTraceString(e));
         Log.getStackTraceString(e);
         FlurryLogger.logError("SafeRunnableException", "Internal exception caught and handled by SafeRunnable.", e);
      }

   }
}
