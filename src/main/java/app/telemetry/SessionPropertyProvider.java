/*
 * Provider that listens for app-state changes on the settings provider (kind 0) and for status
 * changes on the instant-app provider (kind 1). Each ListenerAdapter enqueues the change back onto
 * this provider as an ActionTask.
 */
package app.telemetry;

public final class SessionPropertyProvider extends NamedProvider {
   public static final int defaultKind;
   public InstantAppStatus properties;

   static {
      defaultKind = 0;
   }

   public SessionPropertyProvider(SettingsProvider settingsProvider, InstantAppProvider instantAppProvider) {
      super("SessionPropertyProvider");
      ListenerAdapter appStateListener = new ListenerAdapter(this, 0);
      ListenerAdapter statusListener = new ListenerAdapter(this, 1);
      settingsProvider.addListener(appStateListener);
      instantAppProvider.addListener(statusListener);
   }
}
