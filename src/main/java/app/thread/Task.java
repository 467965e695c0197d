package app.thread;

/**
 * A job a TaskExecutor runs: the executor gives it its id, its tracker and its tag when it is
 * queued. While it runs, its thread carries its name and the tracker counts it; cancel interrupts
 * it.
 */
public final class Task implements Runnable {
    public final String name;
    public final Runnable runnable;
    public int id;
    public TaskTracker dispatcher;
    public String tag;
    private volatile Thread thread;

    public Task(String name, Runnable runnable) {
        this.name = name;
        this.runnable = runnable;
    }

    public Task(Runnable runnable) {
        this(null, runnable);
    }

    @Override
    public void run() {
        thread = Thread.currentThread();
        String previousName = ThreadUtils.renameCurrentThread(name);
        dispatcher.addTask(this);
        try {
            runnable.run();
        } finally {
            dispatcher.removeTask(this);
            ThreadUtils.restoreName(name, previousName);
            thread = null;
        }
    }

    public void cancel() {
        Thread running = thread;
        if (running != null) {
            running.interrupt();
        }
    }
}
