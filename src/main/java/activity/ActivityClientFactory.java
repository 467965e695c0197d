/*
 * Builds ActivityClient instances; the one-protocol form uses that same protocol for both reading
 * and writing.
 */
package activity;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;


public final class ActivityClientFactory implements TServiceClientFactory {
  @Override
  public final TServiceClient getClient(TProtocol prot) {
    return new ActivityClient(prot, prot);
  }

  @Override
  public final TServiceClient getClient(TProtocol iprot, TProtocol oprot) {
    return new ActivityClient(iprot, oprot);
  }
}
