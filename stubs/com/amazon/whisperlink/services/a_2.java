// Stands in for WhisperLink core's base class of a callback (a service that a remote device calls
// back), written from its callers in this tree. o_2 registers it with the registrar when it starts
// hosting it; getRegisteredCallback then returns a copy of the callback the registrar handed out
// (this device and the callback's record), which callers give to the other side.
package com.amazon.whisperlink.services;

import app.device.service.DeviceCallback;

public abstract class a_2 extends c_2 {
    public DeviceCallback registered;

    public DeviceCallback getRegisteredCallback() {
        if (registered == null) {
            throw new IllegalStateException("Callback is not registered; start its host first");
        }
        return new DeviceCallback(registered);
    }
}
