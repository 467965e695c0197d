package app.device.service;

/**
 * The endpoint discovery service that ServiceFilterProcessor serves
 * (discovery.EndpointDiscoveryService).
 */
public interface DiscoveryService {
}
