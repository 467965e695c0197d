package discovery;

import app.thread.DiscoveryHandler;

import org.apache.thrift.TException;

/**
 * A delivery to a discovery callback that is also told when the callback cannot be reached.
 */
public interface DiscoveryCallbackHandler extends DiscoveryHandler {
    void connectFail(int code) throws TException;
}
