package app.telemetry;

/**
 * Posts a ProviderEvent to the registry's current provider, using code 2 when enabled and 1 when
 * not.
 */
public final class StateChangeTask extends SafeRunnable {
   public final boolean enabled;

   public StateChangeTask(FlurryAgentImpl agent, boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public final void doWork() {
      NamedProvider provider = ProviderRegistry.getInstance().provider;
      provider.post(new ProviderEvent(this.enabled ? 2 : 1));
   }
}
