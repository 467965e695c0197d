package app.discovery;

import app.thread.Log2;

import javax.jmdns.ServiceEvent;

/**
 * Resolves one mDNS service that JmdnsServiceListener heard of (the SDK's case 20 of the merged
 * app.task.DispatchRunnable, moved here): target is the listener, arg1 the event, arg2 the
 * service's name, which stays marked as resolving until this ends.
 */
public final class ResolvedServiceTask implements Runnable {
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ResolvedServiceTask(JmdnsServiceListener target, ServiceEvent arg1, String arg2) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        JmdnsServiceListener serviceListener = (JmdnsServiceListener) this.target;
        try {
            serviceListener.manager.processResolvedService((ServiceEvent) this.arg1);
        } catch (Exception e) {
            Log2.warning("JmdnsServiceListener", "Failed resolving service", e);
        } finally {
            // The name is removed in finally, under the listener's lock, so it does not
            // stay marked as resolving when resolution fails.
            synchronized (serviceListener.lock) {
                serviceListener.resolvingNames.remove((String) this.arg2);
            }
        }
    }
}
