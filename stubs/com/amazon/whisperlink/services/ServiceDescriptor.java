// Stands in for WhisperLink core's ServiceDescriptor: the description of a service that a
// connection asks for (ConnectionHandler reads its record).
package com.amazon.whisperlink.services;

import app.device.service.DiscoveryRecord;

public final class ServiceDescriptor {
    public final DiscoveryRecord record;

    public ServiceDescriptor(DiscoveryRecord record) {
        this.record = record;
    }
}
