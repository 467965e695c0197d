package flow.internal;

import coroutines.Continuation;
import suspend.SuspendContinuation;

/**
 * Keeps the collector and processor of FlowProcessor.process between suspensions. invokeSuspend
 * stores the result, sets the sign bit of label and calls process on owner again with null and
 * itself.
 */
public final class TransformContinuation extends SuspendContinuation {

    public Object result;

    public final FlowProcessor owner;

    public FlowCollector collector;

    public FlowProcessor processor;

    public int label;

    public TransformContinuation(FlowProcessor flowProcessor, Continuation continuation) {
        super(continuation);
        this.owner = flowProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
