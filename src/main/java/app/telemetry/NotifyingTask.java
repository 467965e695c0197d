/*
 * Queued task that tells its executor through onTaskDone() when it completes.
 */
package app.telemetry;

public final class NotifyingTask extends QueuedTask
{
	public NotifyingTask( BaseExecutor executor, Runnable runnable )
	{
		super( executor, runnable );
	}

	@Override
	public final void done()
	{
		executor.onTaskDone( this );
	}
}
