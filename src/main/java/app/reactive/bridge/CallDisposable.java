/*
 * Cancels its remote call on dispose and records that in a volatile flag, which the blocking path
 * checks between emissions.
 */
package app.reactive.bridge;

import http.RemoteCall;

import disposal.Signal;

public final class CallDisposable implements Signal {
   public final RemoteCall call;
   public volatile boolean cancelled;

   @Override
   public final void dispose() {
      this.cancelled = true;
      this.call.cancel();
   }

   public CallDisposable(RemoteCall call) {
      this.call = call;
   }
}
