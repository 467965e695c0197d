/*
 * Holds one search: the filter, the callback to notify, and the explorer names copied into its own
 * list.
 */
package discovery;

import java.util.ArrayList;
import java.util.List;

import app.device.service.DeviceCallback;
import filter.FilterType;

public final class SearchRequest {
    public final FilterType account;
    public final ArrayList explorers;
    public final DeviceCallback listener;

    public SearchRequest(FilterType account, DeviceCallback listener, List<String> explorers) {
        super();
        this.explorers = new ArrayList<>();
        this.account = account;
        this.listener = listener;
        // A null explorers list throws NullPointerException here, after the other fields are set.
        this.explorers.addAll(explorers);
    }
}
