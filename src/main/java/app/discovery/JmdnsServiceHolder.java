/*
 * Pairs one JmdnsService with the started flag that JmdnsActionRunnable checks before each action
 * and clears on stop.
 */
package app.discovery;

import discovery.DiscoveryExplorer;

import android.content.Context;

public final class JmdnsServiceHolder {
    public final JmdnsService service;
    public boolean started;

    public JmdnsServiceHolder(Context context, DiscoveryExplorer discoveryManager2) {
        this.service = new JmdnsService(this, context, discoveryManager2);
        this.started = false;
    }
}
