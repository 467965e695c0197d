package flow.internal;

import channels.SendChannel;
import coroutines.Continuation;
import suspend.SuspendContinuation;

/**
 * Holds the suspended state of ChannelEmitter.emit, including the channel in use. invokeSuspend
 * records the resumed value, sets the sign bit of label and calls emit again with null and itself.
 */
public final class EmitContinuation extends SuspendContinuation {

    public Object result;

    public int label;

    public final ChannelEmitter owner;

    public SendChannel channel;

    public EmitContinuation(ChannelEmitter channelEmitter, Continuation continuation) {
        super(continuation);
        this.owner = channelEmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
