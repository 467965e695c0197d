/*
 * Carries one event for one subscriber. When accept is given a client, it calls that client with
 * the filter's map. With eventType 1 it sends the endpoint list; with any other value it reports
 * the search complete. On connectFail it only logs the callback's description and the failure
 * code.
 */
package discovery;

import app.device.service.DeviceCallback;
import app.thread.ConnectionHandler;
import app.thread.DeviceUtil;
import app.thread.Log2;

import filter.FilterType;

import java.util.List;

import org.apache.thrift.TException;

import service.EndpointDiscoveryType;

/**
 * Delivers one event of the endpoint discovery service to a subscriber's callback client: event 1
 * the endpoints that pass the filter, event 2 the end of the filter's timed search.
 */
public final class AdPaidEventListener implements ConnectionHandler {
    public final EndpointDiscoveryService service;
    public final int eventType;
    public final DeviceCallback callback;
    public final FilterType filter;
    public final List endpoints;
    public final DeviceCallback subscriber;

    public AdPaidEventListener(EndpointDiscoveryService service, int eventType, DeviceCallback callback, FilterType filter, List endpoints, DeviceCallback subscriber) {
        this.service = service;
        this.eventType = eventType;
        this.callback = callback;
        this.filter = filter;
        this.endpoints = endpoints;
        this.subscriber = subscriber;
    }

    @Override
    public void accept(Object client) throws TException {
        // Any eventType other than 1, not just 2, takes the search-complete branch. The client
        // must be an EndpointDiscoveryType, or the cast throws ClassCastException.
        if (eventType == 1) {
            ((EndpointDiscoveryType) client).servicesUpdate(filter.filterMap, endpoints);
        } else {
            ((EndpointDiscoveryType) client).searchComplete(filter.filterMap);
        }
    }

    @Override
    public void connectFail(int code) {
        // Nothing else happens here: this subscriber's event is logged, not stored or sent again
        // from this object.
        Log2.error("EndpointDiscoveryService", "Failed to connect to " + DeviceUtil.describeCallback(callback) + ": " + code, null);
    }
}
