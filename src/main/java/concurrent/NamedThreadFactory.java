/*
 * Creates threads through the default executor factory and renames each by putting the prefix and
 * a space before its name, so prefix "io" gives "io pool-1-thread-1".
 */
package concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory
{
   public final String prefix;
   public final ThreadFactory delegate;

   public NamedThreadFactory(final String prefix)
   {
      super();
      this.prefix = prefix;
      this.delegate = Executors.defaultThreadFactory();
   }

   @Override
   public Thread newThread(final Runnable r)
   {
      final var thread = this.delegate.newThread(r);
      thread.setName(this.prefix + " " + thread.getName());
      return thread;
   }
}
