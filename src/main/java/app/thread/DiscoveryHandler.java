package app.thread;

import org.apache.thrift.TException;

/**
 * One delivery to a discovery callback's client; true once it is done.
 */
public interface DiscoveryHandler {
    boolean invoke(Object client) throws TException;
}
