/*
 * Runs submitted work through a queue, either one task at a time or, when parallel is set, handing
 * out every queued task in one pass. submit() wraps plain runnables in a NotifyingTask, whose
 * completion calls onTaskDone(); that clears current and drains again. drain() hands tasks to
 * dispatch(), which by default forwards them to the parent executor. executeSync() queues an empty
 * marker task, waits for it, then runs the call directly unless canRunInline() returns true.
 */
package app.telemetry;

import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public abstract class SerialExecutor extends BaseExecutor {
    public final LinkedList queue = new LinkedList();
    public QueuedTask current;

    public SerialExecutor(final BaseExecutor executor, final boolean parallel) {
        super(executor, parallel);
    }

    @Override
    public final void onTaskDone(final Runnable runnable) {
        synchronized (this) {
            // Only the task held as current clears the slot, so a late completion from another
            // task cannot free it.
            if (this.current == runnable) {
                this.current = null;
            }
        }
        this.drain();
    }

    @Override
    public Future submit(final Runnable item) {
        QueuedTask future;
        if (item instanceof QueuedTask) {
            future = (QueuedTask)item;
        } else {
            future = new NotifyingTask(this, item);
        }
        synchronized (this) {
            this.queue.add(future);
            this.drain();
        }
        return future;
    }

    @Override
    public void executeSync(DeferredCall runnable) {
        QueuedTask future = new QueuedTask(this, BaseExecutor.EMPTY_RUNNABLE);
        synchronized (this) {
            this.queue.add(((Runnable)future));
            this.drain();
        }
        // When nesting is tracked, each ancestor executor is told about the wait before this
        // thread blocks.
        if (trackNesting) {
            BaseExecutor parent = this.parent;
            while (parent != null) {
                parent.onNestedWait(future);
                parent = parent.parent;
            }
        }
        // Block until every task queued before this one has run
        while (!future.isDone()) {
            try {
                future.get();
            }
            catch (final CancellationException ex) {
                // Cancellation is rethrown, while any other failure from get() is ignored and the
                // loop retries until isDone() is true.
                throw ex;
            }
            catch (final Exception ex2) {}
        }
        if (!this.canRunInline(runnable)) {
            this.runDirectly(runnable);
        }
        this.onTaskDone(future);
    }

    @Override
    public boolean canRunInline(final Runnable runnable) {
        return false;
    }

    public final synchronized void drain() {
        if (parallel) {
            while (queue.size() > 0) {
                final QueuedTask task = (QueuedTask)queue.remove();
                if ((task.isDone())) {
                    continue;
                }
                current = task;
                // A dispatch that returns false puts the task back at the front and stops, so
                // queue order holds for the next drain.
                if (dispatch(task)) {
                    continue;
                }
                current = null;
                queue.addFirst(task);
                break;
            }
        }
        else if (current == null && queue.size() > 0) {
            // In serial mode a task starts only when none is current, so at most one is in flight
            // at a time.
            final QueuedTask task2 = (QueuedTask)queue.remove();
            if (!task2.isDone()) {
                current = task2;
                if (!this.dispatch(task2)) {
                    current = null;
                    queue.addFirst(task2);
                }
            }
        }
    }

    public boolean dispatch(final QueuedTask runnable) {
        if (parent != null) {
            parent.submit((Runnable)runnable);
        }
        return true;
    }
}
