/*
 * Report block tagged as EventType.NUM_ERRORS; the payload is passed through unchanged.
 */
package app.telemetry;

public final class NumErrorsBlock extends ReportBlock {
   public NumErrorsBlock(JsonConvertible payload) {
      super(payload);
   }

   @Override
   public final EventType toJson() {
      return EventType.NUM_ERRORS;
   }
}
