/*
 * Bridges a result callback to a ServiceResultListener: type 0 forwards the result to the owner as
 * a dispatch task, and any other type just releases the owner and ignores the result.
 */
package app.telemetry;

/**
 * 回调适配器类，通过 switch 分发不同类型的回调逻辑：
 * 0: 将结果封装为任务交给 owner 分发；其他: 释放 owner。
 */
public final class CallbackAdapter implements ResultCallback {
    public final int type;
    public final ServiceResultListener owner;

    public CallbackAdapter(ServiceResultListener owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.type) {
            case 0: {
                // Throws ClassCastException unless result is a DiscoveryExplorer; a null result
                // passes the cast.
                DiscoveryExplorer data = (DiscoveryExplorer) result;
                DispatchTask task = new DispatchTask(0, this, data);
                this.owner.dispatch(task);
                return;
            }
            default:
                ServiceResultListener.release(this.owner);
                return;
        }
    }
}
