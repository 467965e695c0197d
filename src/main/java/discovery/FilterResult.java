package discovery;

import java.util.List;

/**
 * Whether a device passes a subscriber's filter, the channels to reach it by (requested order, the
 * first one it has first), the channels it has, and those of them a merge did not change.
 */
public final class FilterResult {
    public boolean matched;
    public List channels;
    public List availableChannels;
    public List unchangedChannels;

    public static boolean isMatched(FilterResult result) {
        return result != null && result.matched;
    }
}
