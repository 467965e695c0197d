/*
 * Limits handled analytics errors per frame, lets "uncaught" errors pass uncounted, and reports
 * the count on FLUSH_FRAME.
 */
package app.telemetry;

import filter.FilterResult;

public final class ErrorLimitFilter implements EventFilter
{
    public          int count = 0;

    @Override
    public final void reset()
	{
		count = 0;
	}

    @Override
    public final FilterResult filter( ReportBlock queuedEvent )
	{
		if ( queuedEvent.getType().equals( EventType.FLUSH_FRAME ) ) {
            return new FilterResult( 1, new NumErrorsBlock( new ErrorCountBlock( count ) ), 3 );
		}

		if ( !(queuedEvent.getType().equals( EventType.ANALYTICS_ERROR )) ) {
			return EventFilter.ACCEPT;
		}

		if ( "uncaught".equals( ( (ErrorData) queuedEvent.block ).errorId ) ) {
			return EventFilter.ACCEPT;
		}

		// The post-increment tests the old value, so errors 1 to 50 pass and the 51st is dropped,
		// and count keeps rising for dropped errors.
		if ( count++ >= 50 ) {
			return EventFilter.DROP_ERROR_LIMIT;
		}

		return EventFilter.ACCEPT;
	}
}
