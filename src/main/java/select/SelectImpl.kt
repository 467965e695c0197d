/*
 * Holds the state of a select in one field changed only by compare-and-set. It starts EMPTY and
 * becomes a list of clause objects recorded before anyone waits, or a waiting continuation. A
 * chosen ClauseData, CANCELLED or CLOSED stops further selection. trySelect is what clauses call;
 * it loops until it records, resumes or finds the selection settled. invoke is the cancellation
 * handler.
 */
package select

import kotlinx.coroutines.CancelHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Waiter
import kotlinx.coroutines.internal.Segment
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext

public class SelectImpl (public val context: CoroutineContext) :
    CancelHandler(), Cancellable, Waiter {

    public companion object {
        /**
         * The updater finds the private field by the name "state", so renaming that property
         * breaks it at runtime.
         */
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<SelectImpl, Any> = AtomicReferenceFieldUpdater.newUpdater(
            SelectImpl::class.java,
            Any::class.java,
            "state"
        )
    }

    @JvmField
    public var result: Any? = null

    @Volatile
    private var state: Any? = EMPTY

    /**
     * Set to null on cancellation; trySelect then retries and sees CANCELLED.
     */
    public var clauses: ArrayList<ClauseData>? = ArrayList(2)

    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {}

    /**
     * Returns 0 when the waiting continuation was resumed, 1 when the clause object was recorded,
     * 2 when the selection is cancelled and 3 when a clause is already selected.
     */
    public fun trySelect(clauseObject: Any, result: Any?): Int {
        while (true) {
            val state = state
            if (state is CancellableContinuation<*>) {
                val clauses = clauses
                val clause: ClauseData? = if (clauses != null) {
                    clauses.firstOrNull { it.clauseObject === clauseObject }
                        ?: error("Clause with object $clauseObject is not found")
                } else {
                    null
                }
                // A null clause happens only after cancellation cleared the list; the retry
                // rereads state, finds CANCELLED and returns 2.
                if (clause == null) continue
                val onSuccess = clause.block
                // The clause block is called before the compare-and-set, so it runs again on each
                // retry that loses the race.
                val update = onSuccess?.let { it(this, clause.result, result) } as ((Throwable) -> Unit)?
                if (stateUpdater.compareAndSet(this, state, clause)) {
                    val continuation = state as CancellableContinuation<Unit>
                    // The result is stored before the resume, so the resumed waiter can read it.
                    this.result = result
                    // A null token means the continuation was already cancelled or resumed,
                    // reported as 2.
                    val token = continuation.tryResume(update, Unit) ?: return 2
                    continuation.completeResume(token)
                    return 0
                }
            } else {
                if (state == CLOSED || state is ClauseData) return 3
                if (state == CANCELLED) return 2
                if (state == EMPTY) {
                    if (stateUpdater.compareAndSet(this, state, listOf(clauseObject))) {
                        return 1
                    }
                } else if (state is List<*>) {
                    // The list is copied rather than changed, so a reader holding the old list
                    // never sees it change; two recorded objects give a new list of three.
                    val update = ArrayList<Any?>(state.size + 1).apply {
                        addAll(state)
                        add(clauseObject)
                    }
                    if (stateUpdater.compareAndSet(this, state, update)) {
                        return 1
                    }
                } else {
                    error("Unexpected state: $state")
                }
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        while (true) { // lock-free loop
            val state = state
            if (state === CLOSED) return // closed -- nothing to do
            // Any state except CLOSED, including a selected ClauseData, is replaced by CANCELLED.
            if (stateUpdater.compareAndSet(this, state, CANCELLED)) {
                clauses = null
                return
            }
        }
    }
}
