package flow.internal;

import coroutines.Continuation;
import suspend.SuspendContinuation;

/**
 * Holds the suspended state of FlowReceiver.receive, keeping a value and a receiver across the
 * pause. invokeSuspend stores the result, sets the sign bit of label and calls receive again with
 * null and itself.
 */
public final class ReceiveContinuation extends SuspendContinuation {

    public Object result;

    public int label;

    public final FlowReceiver owner;

    public Object value;

    public FlowReceiver flow;

    public ReceiveContinuation(FlowReceiver flowReceiver, Continuation continuation) {
        super(continuation);
        this.owner = flowReceiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.receive(null, this);
    }
}
