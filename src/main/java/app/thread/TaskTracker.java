package app.thread;

/**
 * Keeps count of the tasks a TaskExecutor runs (the SDK's part of the merged
 * app.bridge.DelegatingAdapter, kind 16, moved here): each Task adds itself before it runs and
 * removes itself after.
 */
public final class TaskTracker {
    public final Object delegate;

    public TaskTracker(TaskExecutor delegate) {
        this.delegate = delegate;
    }

    /**
     * Runs under executor.lock, so the shutdown check and the add cannot interleave with
     * removeTask. After shutdown, when tasks is null, the task is dropped with a log line and
     * activeCount is left unchanged.
     */
    public void addTask(Task task) {
        Object obj;
        TaskExecutor executor = (TaskExecutor) this.delegate;
        obj = executor.lock;
        synchronized (obj) {
            if (executor.tasks == null) {
                Log2.warning(
                        executor.tag,
                        "Executor shutdown already. Could not execute task: " + task.name +
                        ". #Threads in use :" + executor.activeCount +
                        ". #Total threads :" + executor.totalThreads,
                        null);
            } else {
                executor.activeCount.incrementAndGet();
                executor.tasks.add(task);
            }
        }
    }

    /**
     * Mirrors addTask: activeCount is decremented only while the task list exists.
     */
    public void removeTask(Task task) {
        TaskExecutor executor = (TaskExecutor) this.delegate;
        synchronized (executor.lock) {
            if (executor.tasks == null) {
                Log2.warning(
                        executor.tag,
                        "Executor shutdown already. Not removing task : " + task.name +
                        ". #Threads in use :" + executor.activeCount +
                        ". #Total threads :" + executor.totalThreads,
                        null);
            } else {
                executor.activeCount.decrementAndGet();
                executor.tasks.remove(task);
            }
        }
    }
}
