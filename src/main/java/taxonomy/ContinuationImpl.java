/*
 * Holds a suspended call's state for SuspendRunner; invokeSuspend saves the result, sets label's
 * sign bit, and calls SuspendRunner.resume with this continuation.
 */
package taxonomy;

public final class ContinuationImpl extends t8.c_2
{
    public final SuspendRunner owner;
    public int label;
    public Object result;
    
    public ContinuationImpl(final SuspendRunner owner, final s8.g continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return SuspendRunner.resume(this.owner, null, this);
    }
}
