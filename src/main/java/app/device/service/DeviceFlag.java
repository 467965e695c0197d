package app.device.service;

import app.flags.Flag;

/**
 * Bits of a service record: its access level (accessLevel: DISCOVERABLE and CONNECTABLE make a
 * public service, 3; the others restrict it), its security (security) and its requirements and
 * visibility (flags).
 */
public enum DeviceFlag implements Flag {
    DISCOVERABLE(1),
    CONNECTABLE(2),
    ACCOUNT_ONLY(4),
    DEVICE_ONLY(8),
    RESTRICTED(16),
    LOCAL_ONLY(32),
    SECURE_ONLY(1),
    SYMMETRIC_DISCOVERY(1),
    DIRECT_CONNECTION(2),
    HIDDEN(4),
    INTERNAL(8);

    private final int value;

    DeviceFlag(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
