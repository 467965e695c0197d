/*
 * Creates DeviceServiceClient instances for Thrift's TServiceClientFactory. The one-argument form
 * passes the same protocol as both input and output.
 */
package app.device.service;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class DeviceCallbackClientFactory implements TServiceClientFactory {
  @Override
  public TServiceClient getClient(TProtocol protocol) {
    return new DeviceServiceClient(protocol, protocol);
  }

  @Override
  public TServiceClient getClient(TProtocol inputProtocol, TProtocol outputProtocol) {
    return new DeviceServiceClient(inputProtocol, outputProtocol);
  }
};
