package flow.internal;

import kotlinx.coroutines.internal.SystemPropsKt;

public abstract class ConcurrencyDefaults {

    public static final int concurrency;

    static {
        // Default flow concurrency comes from a system property, 16 when unset, limited to at
        // least 1.
        concurrency = SystemPropsKt.systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Integer.MAX_VALUE);
    }
}
