/*
 * Wraps a response observable and, for each subscriber, passes a fresh adapter around the
 * downstream observer to source.c. Kind 0 uses ObserverAdapter, which forwards only the bodies of
 * successful responses and turns the others into ResponseException; any other kind uses
 * AuthAccountBinding.
 */
package app.reactive.bridge;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import binding.AuthAccountBinding;

public final class UpstreamFlowable extends Observable {
   public final Observable source;
   public final int kind;

   @Override
   public final void subscribeActual(Observer observer) {
      switch (kind) {
         case 0: {
            ObserverAdapter adapter = new ObserverAdapter(observer);
            source.c(adapter);
            return;
         }
         default: {
            AuthAccountBinding binding = new AuthAccountBinding(observer, 8);
            source.c(binding);
            return;
         }
      }
   }

   public UpstreamFlowable(Observable source, int kind) {
      this.kind = kind;
      this.source = source;
   }
}
