package flow.internal;

import kotlin.coroutines.Continuation;

/**
 * Collector whose every emit throws the stored exception unchanged, checked or not. The generic
 * cast in sneakyThrow erases, so no wrapper is added, and the RuntimeException return type is
 * never produced.
 */
public final class ThrowingCollector implements FlowCollector {

    public final Throwable exception;

    public ThrowingCollector(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        throw ThrowingCollector.<RuntimeException>sneakyThrow(this.exception);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
