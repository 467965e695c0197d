package flow.internal;

import kotlinx.coroutines.h0_2;
import coroutines.Continuation;
import suspend.SuspendContinuation;

/**
 * Keeps the state of ChannelSlotHandler.awaitSlot between suspensions: the slot allocator, slot
 * handler, collector and job. Only owner is fixed at construction. invokeSuspend stores the
 * result, sets the sign bit of label and calls the static awaitSlot with owner, null and itself.
 */
public final class SlotCollectContinuation extends SuspendContinuation {

    public Object result;

    public int label;

    public final ChannelSlotHandler owner;

    public SlotAllocator slotAllocator;

    public ChannelSlotHandler slot;

    public FlowCollector collector;

    public h0_2 job;

    public SlotCollectContinuation(ChannelSlotHandler channelSlotHandler, Continuation continuation) {
        super(continuation);
        this.owner = channelSlotHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChannelSlotHandler.awaitSlot(this.owner, null, this);
    }
}
