package flow.internal;

import core.Unit;
import functional.ItemMoreClickListener;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import shared.FlowScope;

/**
 * FlowAction that runs transform with the scope and continuation. A suspension marker from it
 * passes up unchanged, and any other result is replaced by Unit.
 */
public final class TransformFlowAdapter extends FlowAction {
    public final ItemMoreClickListener transform;

    public TransformFlowAdapter(ItemMoreClickListener transform) {
        super();
        this.transform = transform;
    }

    @Override
    public final Object run(FlowScope scope, WaiterContinuation completion) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = this.transform.invoke(scope, completion);
        return result == suspended ? result : Unit.INSTANCE;
    }
}
