package app.device.service;

public final class ServiceClientFactory implements x9.k_2 {
  @Override
  public x9.j_2 getClient(y9.n_2 protocol) {
    // Builds the async client, with one protocol for both arguments.
    return new DeviceServiceAsyncClient(protocol, protocol);
  }
};
