/*
 * Enforces per-frame caps on analytics events: every id is recorded, system (non-CUSTOM) events
 * are capped at 1000 ids and custom ones at 1000 ids and 500 names, and each dropped id is
 * remembered. A FLUSH_FRAME event yields a summary block, and reset() clears all five sets so the
 * next frame starts empty.
 */
package app.telemetry;

import android.text.TextUtils;

import java.util.HashSet;

import filter.FilterResult;

public final class AnalyticsEventFilter implements EventFilter
{
    public final HashSet<Integer> eventIds = new HashSet();
    public final HashSet<Integer> droppedIds = new HashSet();
    public final HashSet<String> eventNames = new HashSet();
    public final HashSet<Integer> userIds = new HashSet();
    public final HashSet<Integer> otherIds = new HashSet();

	@Override
	public final void reset()
	{
		eventIds.clear();
		droppedIds.clear();
		eventNames.clear();
		userIds.clear();
		otherIds.clear();
	}

	@Override
	public final FilterResult filter( ReportBlock queuedEvent )
	{
		FilterResult filterResult;

		if ( queuedEvent.getType().equals( EventType.FLUSH_FRAME ) ) {
			// The size counts distinct ids, since the set collapses repeats, and the flag is true
			// only when nothing was dropped this frame.
			AnalyticsEventCount s2FillUserJson = new AnalyticsEventCount( eventIds.size(), droppedIds.isEmpty() );
            NumAnalyticsEventsBlock eventsBlock = new NumAnalyticsEventsBlock( s2FillUserJson );
            return new FilterResult( 1, eventsBlock, 3 );
		}

		if ( !(queuedEvent.getType().equals( EventType.ANALYTICS_EVENT )) ) {
			return EventFilter.ACCEPT;
		}

        AnalyticsEventData analyticsEventWrapper = (AnalyticsEventData)( queuedEvent.block );
		String eventName = analyticsEventWrapper.name;

		int eventId = analyticsEventWrapper.id;
		eventIds.add( eventId );

		EventKind eventType = analyticsEventWrapper.kind;
		if ( eventType != EventKind.CUSTOM ) {
			// An event that is timed but not yet ended skips the 1000 cap, so it passes even after
			// 1000 system ids are already held.
			boolean sampled = analyticsEventWrapper.timed && !analyticsEventWrapper.timedEnd;
			if ( otherIds.size() >= 1000 && !sampled ) {
				droppedIds.add( eventId );
				filterResult = EventFilter.DROP_SYSTEM_LIMIT;
			}
			else {
				otherIds.add(eventId);
				filterResult = EventFilter.ACCEPT;
			}
		}
		else {
			if ( TextUtils.isEmpty( eventName ) ) {
				droppedIds.add( eventId );
				filterResult = EventFilter.DROP_EMPTY_NAME;
			}
			else {
				boolean sampled = analyticsEventWrapper.timed && !analyticsEventWrapper.timedEnd;
				if ( sampled && !userIds.contains( eventId ) ) {
					droppedIds.add( eventId );
					filterResult = EventFilter.DROP_UNKNOWN_ID;
				}
				else {
					if ( userIds.size() >= 1000 && !sampled ) {
						droppedIds.add( eventId );
						filterResult = EventFilter.DROP_CUSTOM_LIMIT;
					}
					else {
						// Known names always pass, and new ones pass only while fewer than 500 are
						// held; with 500 names, a 501st is dropped while a repeat of the first
						// passes.
						if ( eventNames.contains( eventName ) || eventNames.size() < 500 ) {
							eventNames.add( eventName );
							userIds.add( eventId );
							filterResult = EventFilter.ACCEPT;
						}
						else {
							droppedIds.add( eventId );
							filterResult = EventFilter.DROP_NAME_LIMIT;
						}
					}
				}
			}
		}

		return filterResult;
	}
}
