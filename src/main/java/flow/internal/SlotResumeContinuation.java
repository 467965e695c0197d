package flow.internal;

import shared.FlowScope;
import coroutines.Continuation;
import suspend.SuspendContinuation;

/**
 * Keeps the scope and slot of SlotSource.resume between suspensions. invokeSuspend stores the
 * result, sets the sign bit of label and calls resume on owner with itself as the only argument.
 */
public final class SlotResumeContinuation extends SuspendContinuation {

    public Object result;

    public int label;

    public final SlotSource owner;

    public FlowScope scope;

    public SlotSource slot;

    public SlotResumeContinuation(SlotSource slotSource, Continuation continuation) {
        super(continuation);
        this.owner = slotSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
