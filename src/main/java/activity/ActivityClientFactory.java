package activity;

import x9.k_2;

import y9.n_2;

public final class ActivityClientFactory implements k_2 {
  @Override
  public final x9.j_2 getClient(n_2 prot) {
    // The one protocol object serves as both the input and the output of the client.
    return new ActivityClient(prot, prot);
  }
}
