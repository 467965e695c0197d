/*
 * Creates a Storage and a Sender bound to the given context when constructed. The Sender gets an
 * AuthAccountBinding that points back at this holder with kind 6.
 */
package device;

import android.content.Context;
import android.os.Build;

import auth.AuthAccountBinding;

import platform.DriveViewModel;

import app.device.service.DeviceInfo;

import v1.Sender;
import v1.Storage;

public final class DeviceInfoHolder implements DriveViewModel {
    public final Storage storage;
    public final Sender sender;

    public DeviceInfoHolder(Context context, DeviceInfo deviceInfo) {
        storage = new Storage(context);
        // The binding receives this before the constructor has finished.
        sender = new Sender(context, new AuthAccountBinding(this, 6));

        String model = Build.MODEL;

        String serial = Build.SERIAL;
        if (serial != null && serial.length() > 4) {
            serial.substring(serial.length() - 4);
        }
    }
}
