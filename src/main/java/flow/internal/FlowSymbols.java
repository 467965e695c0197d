package flow.internal;

import kotlinx.coroutines.internal.Symbol;

/**
 * Two distinct Symbol instances, NONE and PENDING, shared as marker values.
 */
public abstract class FlowSymbols {

    public static final Symbol noneMarker = new Symbol("NONE");

    public static final Symbol pendingMarker = new Symbol("PENDING");
}
