package flow.internal;

/**
 * Shared NoopCollector and NoopSource instances kept under default names.
 */
public abstract class FlowDefaults {

    public static final NoopCollector defaultCollector = NoopCollector.INSTANCE;

    public static final NoopSource defaultSource = NoopSource.INSTANCE;
}
