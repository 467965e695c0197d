package flow.internal;

import channels.ChannelFlow;
import channels.ReceiveChannel;
import coroutines.Continuation;
import suspend.SuspendContinuation;

/**
 * Keeps merge state between suspensions: the ChannelFlow, its receive channel, the collector and a
 * completion flag. invokeSuspend stores the result, sets the sign bit of label and passes itself,
 * with null, null and false, to the static call it resumes.
 */
public final class MergeContinuation extends SuspendContinuation {

    public Object result;

    public int label;

    public ChannelFlow flow;

    public ReceiveChannel channel;

    public FlowCollector collector;

    public boolean completed;

    public MergeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return com.bumptech.glide.g.j(null, null, false, this);
    }
}
