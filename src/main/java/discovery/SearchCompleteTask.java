/*
 * Run by the timer: under the owner's refreshingExplorerIds lock, completes the search at once
 * when no explorer is refreshing, else asks the context to cancel the remaining explorers'
 * searches.
 */
package discovery;

import app.thread.Log2;

import java.util.ArrayList;
import java.util.TimerTask;

import org.apache.thrift.TException;

/**
 * Ends the endpoint discovery service's timed searches when their time is up (the SDK's case 0 of
 * the merged discovery.SearchTimeoutTask, moved here).
 */
public final class SearchCompleteTask extends TimerTask {
    /**
     * Stored as Object; the constructor takes only an EndpointDiscoveryService, so each cast
     * holds.
     */
    public final Object owner;

    public SearchCompleteTask(EndpointDiscoveryService owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        completeSearch();
    }

    private final void completeSearch() {
        // TimedSearchTask records timed searches under this same lock.
        synchronized (((EndpointDiscoveryService) this.owner).refreshingExplorerIds) {
            try {
                Log2.debug("EndpointDiscoveryService", String.format("Complete search for: %s", ((EndpointDiscoveryService) this.owner).refreshingExplorerIds), null);
                // With no explorer refreshing there is nothing to cancel.
                if (((EndpointDiscoveryService) this.owner).refreshingExplorerIds.isEmpty()) {
                    ((EndpointDiscoveryService) this.owner).searchComplete(null);
                } else {
                    ((EndpointDiscoveryService) this.owner).context.cancelSearches(new ArrayList<>(((EndpointDiscoveryService) this.owner).refreshingExplorerIds));
                }
            } catch (TException e) {
                // A failed cancel clears the set and completes the search anyway.
                Log2.error("EndpointDiscoveryService", "Exception in canceling searches", e);
                ((EndpointDiscoveryService) this.owner).refreshingExplorerIds.clear();
                ((EndpointDiscoveryService) this.owner).searchComplete(null);
            }
        }
    }
}
