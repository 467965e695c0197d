package flow.internal;

import kotlin.coroutines.Continuation;

/**
 * Accepts values one at a time; each emit may complete through completion.
 */
public interface FlowCollector {

    Object emit(Object value, Continuation completion);
}
