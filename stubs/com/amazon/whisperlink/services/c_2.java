// Stands in for WhisperLink core's base class of a hosted service (WhisperLink is not served by any
// registry), written from its callers in this tree: the service's description in `a`, the Thrift
// processor and handler it serves, the channel classes it supports (J), whether it takes a channel
// (allowTransport), its connection timeout and its start and stop hooks. o_2 hosts it.
package com.amazon.whisperlink.services;

import app.device.service.DiscoveryRecord;

import channel.ChannelFactory;

import org.apache.thrift.TProcessor;

public abstract class c_2 {
    public DiscoveryRecord a;

    public abstract TProcessor createProcessor();

    public abstract Object getProcessorImpl();

    // No channel class named: every channel the service allows.
    public Class[] J() {
        return new Class[0];
    }

    public f_2 allowTransport(ChannelFactory channelFactory) {
        return f_2.DEFAULT;
    }

    // Milliseconds; 0 waits without limit.
    public int getConnectionTimeout() {
        return 0;
    }

    public Class[] getRequiredProcessors() {
        return new Class[0];
    }

    public void onServerStart() {
    }

    public void onServerStop() {
    }
}
