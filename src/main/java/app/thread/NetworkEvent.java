package app.thread;

/**
 * The state of this device's networks that the platform hands its channels and explorers.
 */
public final class NetworkEvent {
    public final boolean networkConnected;
    public final boolean wifiConnected;
    public final boolean bluetoothEnabled;

    public NetworkEvent(boolean networkConnected, boolean wifiConnected, boolean bluetoothEnabled) {
        this.networkConnected = networkConnected;
        this.wifiConnected = wifiConnected;
        this.bluetoothEnabled = bluetoothEnabled;
    }

    @Override
    public String toString() {
        return "NetworkEvent[network=" + networkConnected + ", wifi=" + wifiConnected + ", bluetooth=" + bluetoothEnabled + "]";
    }
}
