package flow.internal;

import shared.FlowScope;
import coroutines.Continuation;
import suspend.SuspendContinuation;

/**
 * Holds the scope of FlowAction.execute across suspension. invokeSuspend stores the result, sets
 * the sign bit of label and calls execute on owner again with null and itself.
 */
public final class WaiterContinuation extends SuspendContinuation {
    public FlowScope scope;
    public Object result;
    public int label;
    public final FlowAction owner;

    public WaiterContinuation(FlowAction owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
