/*
 * Registers a receiver for time-zone-change broadcasts, but only when the application context is
 * already set. Each listener added also gets a TimeZoneTask enqueued.
 */
package app.telemetry;

import android.content.Context;
import android.content.IntentFilter;

import app.telemetry.PlaceholderHolder;
import viewmodel.DriveViewModel;

public final class TimeZoneProvider extends NamedProvider {
   public TimeZoneProvider() {
      super("TimeZoneProvider");
      DriveViewModel receiver = new DriveViewModel(this, 3);
      Context context = PlaceholderHolder.appContext;
      IntentFilter filter = new IntentFilter("android.intent.action.TIMEZONE_CHANGED");
      if (context != null) {
         context.registerReceiver(receiver, filter);
      }
   }

   @Override
   public final void addListener(ChangeListener listener) {
      super.addListener(listener);
      // The listener must implement TimeZoneCallback, otherwise the cast throws after it has
      // already been added by the superclass.
      TimeZoneTask task = new TimeZoneTask((TimeZoneCallback)listener, 1);
      this.enqueue(task);
   }
}
