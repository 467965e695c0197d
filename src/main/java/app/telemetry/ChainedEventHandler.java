/*
 * Buffers report events for each handler in a chain of parent handlers. state drives dispatch(): 2
 * or 3 queues the event and returns 3, 4 processes it at once and returns 1, and any other state
 * returns 2 and leaves the event unhandled. evaluate() and dispatchToParent() both forward to the
 * parent, so the root of the chain gives the answer.
 */
package app.telemetry;

import java.util.concurrent.ConcurrentLinkedQueue;

import auth.AuthAccountBinding;
import client.ClientEventHandler;

public abstract class ChainedEventHandler extends BaseQueue implements EventHandler
{
    public volatile int                       state = 1;

    public    final EventHandler    parent;
    public          AuthAccountBinding  result;
    public    final ConcurrentLinkedQueue<ReportBlock>  queue;

    public ChainedEventHandler( String name, ChainedEventHandler parent )
    {
        super( name, ExecutorFactory.forType( ThreadPoolType.CORE ) );

        this.parent = parent;
        queue = new ConcurrentLinkedQueue<>();
        // Queuing starts as soon as the handler is constructed, before any result has arrived.
        state = 2;
    }

    @Override
    public int evaluate( HandlerRequest task )
    {
        if ( parent != null ) {
            return parent.evaluate( task );
        }

        return 2;
    }

	public void onReset()
    {
    }

    public abstract void process( ReportBlock queuedEvent );

    // Queues events while starting up, processes them once ready
    public final int dispatch( ReportBlock event ) {
        int value = 2;
        int status = state;
        if ( status == 2 || status == 3 ) {
            queue.add(event);
            event.toJsonString();
            value = 3;
        }
        else if (status == 4) {
            process( event );
            value = 1;
        }

        return value;
    }

	/**
	 * Every handler moves to 3 and runs onReset first. Only the root, having no parent, submits
	 * the completion to response.target, moves to 4 and processes the events it queued. Non-root handlers stay at 3 and keep
	 * queuing.
	 */
	public final void forwardResult( AuthAccountBinding response )
	{
		state = 3;
		result = response;
        onReset();

		EventHandler evh = parent;
		if (evh != null) {
			// Each level passes its parent a new binding built from itself, not the response it
			// received.
			AuthAccountBinding newResponse = new AuthAccountBinding(this, 17);
			((ChainedEventHandler)evh).forwardResult(newResponse);
		} else {
			if ( response != null ) {
                CompletionCall callback = new CompletionCall(response, 5);
				((ChainedEventHandler)(response.target)).submit(callback);
			}
			// State becomes 4 before the drain, so events dispatched while it runs are processed
			// directly rather than queued.
			state = 4;
			ReportBlock queued;
			while ( (queued = queue.poll()) != null ) {
				process( queued );
			}
		}
	}

	public final void dispatchToParent( ReportBlock event )
	{
		ChainedEventHandler evh = (ChainedEventHandler)parent;
		if ( evh != null ) {
			int i = evh.dispatch( event );
			evh.toString();
			ClientEventHandler.describeStatus( i );
		}
	}
}
