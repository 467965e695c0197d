package app.device.service;

public final class DeviceCallbackClientFactory implements x9.k_2 {
  @Override
  public x9.j_2 getClient(y9.n_2 protocol) {
    // The same protocol object is passed as both constructor arguments.
    return new DeviceServiceClient(protocol, protocol);
  }
};
