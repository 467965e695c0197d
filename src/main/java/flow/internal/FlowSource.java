package flow.internal;

import kotlin.coroutines.Continuation;

/**
 * Pushes its values into the given collector, finishing through completion.
 */
public interface FlowSource {

    Object collect(FlowCollector collector, Continuation completion);
}
