/*
 * Acts on a bit mask of requests: any non-zero mask registers the context with the composite
 * handler, bit 1 requests configuration, and bit 2 activates the provider config.
 */
package app.telemetry;

import android.content.Context;

public final class ConfigFlagsTask extends SafeRunnable {
   public final int flags;
   public final Context context;

   public ConfigFlagsTask(FlurryAgentImpl agent, int flags, Context context) {
      this.flags = flags;
      this.context = context;
   }

   @Override
   public final void doWork() {
      if (this.flags != 0) {
         CompositeHandler.getInstance().register(this.context, null);
      }

      // With mask 3, both this branch and the bit 2 branch run.
      if ((this.flags & 1) == 1) {
         ConfigManager manager = ConfigManager.getInstance();
         manager.configRequested = true;
         // If the manager is not yet initialized, only the configRequested flag is set, so the
         // request is made later rather than now.
         if (manager.initialized) {
            manager.requestConfig();
         }
      }

      if ((this.flags & 2) == 2) {
         ProviderConfig.getInstance().active = true;
      }

   }
}
