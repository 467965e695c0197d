package service;

import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * The callback a subscriber of the endpoint discovery service hosts: it is told the endpoints that
 * now pass its filter, and that a timed search for the filter has ended.
 */
public interface EndpointDiscoveryType {
    void servicesUpdate(Map filter, List endpoints) throws TException;

    void searchComplete(Map filter) throws TException;
}
