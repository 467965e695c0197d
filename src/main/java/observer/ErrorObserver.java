/*
 * Holds a shared AtomicReference, empty at first, and on construction registers an
 * ObserverCallback built with this observer and 7 on the source, which must be a ListenerRegistry
 * or the cast fails.
 */
package observer;

import registry.ListenerRegistry;
import events.EventSource;
import callbacks.ObserverCallback;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorObserver
{
   public final AtomicReference value = new AtomicReference<>();

   public ErrorObserver(final EventSource source)
   {
      final var listener = new ObserverCallback(this, 7);
      var reg = (ListenerRegistry) source;
      reg.register(listener);
   }
}
