/*
 * Runs Task objects on a fixed-size thread pool, stamping each with a sequential id, the shared
 * TaskTracker and the executor's tag before handing it to the pool. initializePool or initialize
 * must be called first; until then enqueue, execute and executeNamed throw IllegalStateException.
 * shutdown stops the pool, cancels the tasks in the tasks list if the pool does not finish in
 * time, and clears the initialized flag so the executor can be set up again. Public methods are
 * synchronized on the instance, while lock guards the tasks list and the activeCount reference.
 */
package app.thread;

import app.rpc.ClientEventHandler;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor implements Executor {
  public ArrayList tasks;
  public TaskTracker dispatcher;
  public AtomicInteger activeCount;
  public String tag = "TaskExecutor.";
  public int nextTaskId = 1;
  public int totalThreads;
  public boolean rejectWhenBusy;
  public final Object lock = new Object();
  public ThreadPoolExecutor pool = null;
  public boolean initialized = false;

  public TaskExecutor(String paramString) {
    this.tag = ClientEventHandler.concat(this.tag, paramString);
  }

  public final synchronized void enqueue(Task task) {
    if (this.initialized) {
      synchronized (lock) {
        // With rejectWhenBusy set, a task is refused once activeCount reaches totalThreads;
        // without it, extra tasks wait in the pool's unbounded queue. activeCount is only read in
        // this class, not changed.
        if (this.rejectWhenBusy && this.activeCount.get() >= this.totalThreads)
          throw new RejectedExecutionException(
              "No free threads for execution. #Threads in use :" + this.activeCount.get()
                  + ". " + "#Total threads :" + this.totalThreads);
      }

      // Ids start at 1 and grow by one per accepted task; a rejected task gets no id.
      task.id = this.nextTaskId++;
      task.dispatcher = this.dispatcher;
      task.tag = this.tag;
      Log2.debug(
          this.tag,
          "Setting up task# "
              + task.id
              + " to execute. #Threads in use :"
              + this.activeCount.get()
              + ". #Total threads :"
              + this.totalThreads,
          null);
      this.pool.execute(task);
    } else {
      throw new IllegalStateException("Task Executor not initialized");
    }
  }

  public final synchronized void executeNamed(Runnable runnable, String threadName) {
    enqueue(new Task(threadName, runnable));
  }

  public final synchronized void initializePool(int maxThreads, boolean rejectWhenBusy) {
    if (this.initialized) {
      Log2.debug(this.tag, "Task Executor already initialized. Skipping initialization", null);
      return;
    }

    NamedThreadFactory factory = new NamedThreadFactory(this.tag);
    // Core and maximum size are both maxThreads and the queue has no bound, so the pool never
    // exceeds maxThreads threads; allowCoreThreadTimeOut below lets idle threads exit after 60
    // seconds.
    ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
            maxThreads,
            maxThreads,
            60L,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            factory);
    executor.allowCoreThreadTimeOut(true);

    this.pool = executor;
    totalThreads = maxThreads;
    synchronized (lock) {
      this.tasks = new ArrayList();
      this.activeCount = new AtomicInteger(0);
    }
    this.dispatcher = new TaskTracker(this);
    this.initialized = true;
    this.rejectWhenBusy = rejectWhenBusy;
  }

  @Override
  public final synchronized void execute(Runnable runnable) {
    enqueue(new Task(runnable));
  }

  public final synchronized void initialize(int maxThreads) {
    initializePool(maxThreads, false);
  }

  public final synchronized boolean isInitialized() {
    return this.initialized;
  }

  public final synchronized void shutdown(long waitMillis, long forceMillis) {
    if (this.pool == null || this.pool.isShutdown()) {
      Log2.info(this.tag, "Executor Service was already shutdown", null);
      return;
    }
    this.pool.shutdown();
    if (waitMillis > 0) {
      try {
        this.pool.awaitTermination(waitMillis, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
        Log2.warning(this.tag, "Interrupted waiting for Server termination", e);
        Thread.currentThread().interrupt();
      }
    }
    if (!this.pool.isTerminated()) {
      // Cancel still-running tasks, then wait for the rest of the time budget.
      synchronized (lock) {
        if (this.tasks != null && !this.tasks.isEmpty())
          for (Task task : (ArrayList<Task>) this.tasks) task.cancel();
        this.tasks = null;
      }
      // forceMillis is the total budget, so e.g. waitMillis 1000 and forceMillis 3000 allow a
      // further 2000 ms; the second wait is skipped when the budget is used up or the thread was
      // interrupted.
      long remainingMillis = forceMillis - waitMillis;
      if (remainingMillis > 0 && !Thread.currentThread().isInterrupted()) {
        try {
          this.pool.awaitTermination(remainingMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
          Log2.warning(this.tag, "Interrupted waiting for Server termination", e);
          Thread.currentThread().interrupt();
        }
      }
    }
    // Runs whether or not the pool terminated, leaving the executor ready for a new initializePool
    // call.
    this.pool = null;
    this.initialized = false;
  }
}
