package flow.internal;

import kotlinx.coroutines.h0_2;
import coroutines.Continuation;
import suspend.SuspendContinuation;

/**
 * Keeps the state of DiscoveryRecordList.collectGroup between suspensions: current value, source
 * list, sink, job and collector. Only group is fixed at construction. invokeSuspend stores the
 * result, sets the sign bit of label and calls collectGroup with null and itself.
 */
public final class GroupCollectContinuation extends SuspendContinuation {

    public Object result;

    public int label;

    public Object value;

    public DiscoveryRecordList source;

    public GroupSink sink;

    public final DiscoveryRecordList group;

    public h0_2 job;

    public FlowCollector collector;

    public GroupCollectContinuation(DiscoveryRecordList discoveryRecordList, Continuation continuation) {
        super(continuation);
        this.group = discoveryRecordList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.group.collectGroup(null, this);
    }
}
