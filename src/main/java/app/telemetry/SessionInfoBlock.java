/*
 * Report block that wraps SessionInfo as its payload and is tagged EventType.SESSION_INFO.
 */
package app.telemetry;

public final class SessionInfoBlock extends ReportBlock {
   public SessionInfoBlock(SessionInfo sessionInfo) {
      super(sessionInfo);
   }

   @Override
   public final EventType toJson() {
      return EventType.SESSION_INFO;
   }
}
