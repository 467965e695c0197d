package app.discovery;

import app.thread.Log2;

/**
 * Asks mDNS to resolve a service that was added (the SDK's case of the merged
 * discovery.TaskRunnable, moved here): owner is the service holder, target the service type,
 * argument its name, extra its server. Nothing happens unless the holder is started.
 */
public final class ResolveServiceTask implements Runnable {
    public final Object owner;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public ResolveServiceTask(JmdnsServiceHolder owner, String target, String argument, String extra) {
        this.owner = owner;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void run() {
                JmdnsServiceHolder holder = (JmdnsServiceHolder) this.owner;
                if (holder.started) {
                    JmdnsService jmdnsService = holder.service;
                    // Throws NullPointerException when the holder has no jmDNS service.
                    jmdnsService.getClass();
                    String serviceType = (String) this.target;
                    String serviceName = (String) this.argument;
                    String subtype = (String) this.extra;
                    Log2.info("JmdnsManager", "Requesting to resolve service Service Type: " + serviceType + " Service Name: " + serviceName + " Subtype: " + subtype, null);
                    jmdnsService.jmdns.requestServiceInfo(serviceType, serviceName);
                }
    }
}
