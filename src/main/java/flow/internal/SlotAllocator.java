package flow.internal;

import kotlinx.coroutines.i_2;
import shared.AtomicDesc;
import shared.AtomicOp;
import coroutines.Continuation;

/**
 * Atomic descriptor that claims a position in a ChannelSlotHandler. prepare records the handler's
 * headIndex and lowers its minIndex to it, and complete releases the claim and returns takeSlots
 * for that index. index is -1 while nothing is claimed.
 */
public final class SlotAllocator extends AtomicDesc {

    public i_2 waiter;

    public long index = -1;

    @Override
    public final boolean prepare(AtomicOp atomicOp) {
        ChannelSlotHandler channelSlotHandler = (ChannelSlotHandler) atomicOp;
        // A second prepare while a claim is held fails.
        if (this.index >= 0) {
            return false;
        }
        long j = channelSlotHandler.headIndex;
        long j2 = channelSlotHandler.minIndex;
        if (j < j2) {
            channelSlotHandler.minIndex = j;
        }
        this.index = j;
        return true;
    }

    @Override
    public final Continuation[] complete(AtomicOp atomicOp) {
        ChannelSlotHandler channelSlotHandler = (ChannelSlotHandler) atomicOp;
        long j = this.index;
        // Cleared before takeSlots, so the allocator can be prepared again afterwards.
        this.index = -1L;
        this.waiter = null;
        return channelSlotHandler.takeSlots(j);
    }
}
