/*
 * Report block tagged as EventType.REPORTING; the payload is passed through unchanged.
 */
package app.telemetry;

public final class ReportingBlock extends ReportBlock {
   public ReportingBlock(JsonConvertible payload) {
      super(payload);
   }

   @Override
   public final EventType toJson() {
      return EventType.REPORTING;
   }
}
