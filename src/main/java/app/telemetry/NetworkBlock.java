/*
 * Report block tagged as EventType.NETWORK; the payload is passed through unchanged.
 */
package app.telemetry;

public final class NetworkBlock extends ReportBlock {
   public NetworkBlock(JsonConvertible payload) {
      super(payload);
   }

   @Override
   public final EventType toJson() {
      return EventType.NETWORK;
   }
}
