package flow.internal;

import coroutines.Continuation;
import suspend.SuspendContinuation;

/**
 * Holds the suspended state of FlowProducer.produce, with a second producer reference kept across
 * the pause. invokeSuspend stores the result, sets the sign bit of label and calls produce again
 * with null and itself.
 */
public final class ProducerContinuation extends SuspendContinuation {

    public Object result;

    public int label;

    public final FlowProducer owner;

    public FlowProducer processor;

    public ProducerContinuation(FlowProducer flowProducer, Continuation continuation) {
        super(continuation);
        this.owner = flowProducer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.produce(null, this);
    }
}
