/*
 * Queue that runs immediate tasks on the calling thread and hands all other tasks to the supplied
 * executor. The name argument is not stored.
 */
package app.telemetry;

import java.util.Timer;
import java.util.concurrent.Executor;

public final class ExecutorQueue extends QueueBase {
   public final Executor executor;

   static {
      // The timer is created but not kept
      new Timer("ExecutorQueue Global Timer", true);
   }

   public ExecutorQueue(Executor executor, String name) {
      super(null, true);
      this.executor = executor;
   }

   @Override
   public final synchronized boolean submit(QueuedTask task) {
      try {
         if (task.isImmediate()) {
            task.run();
         } else {
            this.executor.execute(task);
         }

         boolean accepted = true;
         return accepted;
      } catch (Throwable e) {
         return false;
      }
   }
}
