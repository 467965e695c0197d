/*
 * Adapts the device-scan dialog's callbacks to the single-argument OneArgFunction interface. The
 * mode chosen at construction selects the DialogScanDevices handler and the type the untyped
 * argument is cast to, and invoke returns that handler's result.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.dialog;

import functional.OneArgFunction;

import com.connectsdk.device.ConnectableDevice;

import java.util.List;

public final class ScanDevicesCallback implements OneArgFunction {
    public final int mode;
    public final DialogScanDevices scanDevices;
    public ScanDevicesCallback(DialogScanDevices scanDevices, int mode) {
        this.mode = mode;
        this.scanDevices = scanDevices;
    }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 expects a List, 1 a Boolean, any other value a ConnectableDevice; passing the
        // wrong type throws ClassCastException at the cast.
        switch(mode) {
            case 0:
                return DialogScanDevices.onDevicesChanged(scanDevices, (List)value);
            case 1:
                return DialogScanDevices.onConnectionChanged(scanDevices, (Boolean)value);
            default:
                return DialogScanDevices.onConnectDevice(scanDevices, (ConnectableDevice)value);
        }
    }
}
