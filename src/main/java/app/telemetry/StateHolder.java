/*
 * Immutable pair of an enabled flag and an instant-app status.
 */
package app.telemetry;

public final class StateHolder {
   public final boolean enabled;
   public final InstantAppStatus status;

   public StateHolder(boolean enabled, InstantAppStatus status) {
      this.enabled = enabled;
      this.status = status;
   }
}
