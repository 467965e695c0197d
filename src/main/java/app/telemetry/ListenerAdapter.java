/*
 * Bridges a listener callback onto the provider's queue. Kind 0 casts the value to AppState and
 * wraps it as action 5; any other kind treats the value as InstantAppStatus and wraps it as action
 * 6.
 */
package app.telemetry;

public final class ListenerAdapter implements ChangeListener {
   public final int kind;
   public final SessionPropertyProvider provider;

   public ListenerAdapter(SessionPropertyProvider provider, int kind) {
      this.kind = kind;
      this.provider = provider;
   }

   @Override
   public final void accept(Object value) {
      switch(this.kind) {
      case 0:
         // A value of the wrong type throws ClassCastException here, before anything is enqueued.
         AppState appState = (AppState)value;
         ActionTask appStateTask = new ActionTask(5, this, appState);
         this.provider.enqueue(appStateTask);
         break;
      default:
         InstantAppStatus status = (InstantAppStatus)value;
         ActionTask statusTask = new ActionTask(6, this, status);
         this.provider.enqueue(statusTask);
      }

   }
}
