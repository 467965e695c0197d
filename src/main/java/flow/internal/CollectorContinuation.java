/*
 * Holds the suspended state of FlowReceiver.receive. invokeSuspend stores the result, sets the
 * sign bit of label and calls receive again with null and itself.
 */
package flow.internal;

import coroutines.Continuation;
import suspend.SuspendContinuation;

public final class CollectorContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final FlowReceiver owner;

    public CollectorContinuation(FlowReceiver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.receive(null, this);
    }
}
