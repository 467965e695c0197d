/*
 * Creates DeviceServiceAsyncClient instances for Thrift's TServiceClientFactory. The
 * single-protocol form uses the same protocol for both input and output.
 */
package app.device.service;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TProtocol;

public final class ServiceClientFactory implements TServiceClientFactory {
  @Override
  public TServiceClient getClient(TProtocol protocol) {
    return new DeviceServiceAsyncClient(protocol, protocol);
  }

  @Override
  public TServiceClient getClient(TProtocol inputProtocol, TProtocol outputProtocol) {
    return new DeviceServiceAsyncClient(inputProtocol, outputProtocol);
  }
};
