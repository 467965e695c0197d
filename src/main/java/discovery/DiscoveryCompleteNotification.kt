package discovery

import app.device.service.Listener
import app.thread.ConnectionHandler
import app.thread.Log2

/**
 * Tells one registrar listener that the explorer's discovery is complete, once the explorer stops
 * being discoverable (JmdnsExplorer.stopDiscoverable; the SDK's kind 0 of the merged
 * discovery.ValueHolder, its onResult and onFailure, moved here).
 */
class DiscoveryCompleteNotification(@JvmField val target: DiscoveryExplorer) : ConnectionHandler {

    override fun accept(value: Any?) {
        (value as Listener).discoveryComplete(target.getExplorerIdentifier())
    }

    override fun connectFail(code: Int) {
        Log2.error("RegistrarService", "Failed to connect to discoverable complete callback: " + code, null)
    }
}
